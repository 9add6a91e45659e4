package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import unnamed.CloseableReference;
import unnamed.PooledByteBuffer;

/**
 * Stand-in for the image library's purgeable decoder base class: the JPEG end-of-image marker
 * and its check, and the two decode entries that subclasses implement.
 */
public abstract class DalvikPurgeableDecoder {

    /**
     * The JPEG end-of-image marker.
     */
    public static final byte[] EOI = {(byte) 0xFF, (byte) 0xD9};

    /**
     * True if the first length bytes end with the end-of-image marker.
     */
    public static boolean endsWithEOI(CloseableReference<PooledByteBuffer> bytesRef, int length) {
        PooledByteBuffer buffer = bytesRef.get();
        return length >= 2 && buffer.read(length - 2) == EOI[0] && buffer.read(length - 1) == EOI[1];
    }

    public abstract Bitmap decodeByteArrayAsPurgeable(CloseableReference<PooledByteBuffer> bytesRef, BitmapFactory.Options options);

    public abstract Bitmap decodeJPEGByteArrayAsPurgeable(CloseableReference<PooledByteBuffer> bytesRef, int length, BitmapFactory.Options options);
}
