package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import unnamed.CloseableReference;
import unnamed.PooledByteBuffer;

/**
 * Stand-in for the image library's purgeable decoder base class: the JPEG end-of-image marker
 * and its check, and the two decode entries that subclasses implement, under the names the app
 * calls.
 */
public abstract class DalvikPurgeableDecoder {

    /**
     * The JPEG end-of-image marker.
     */
    public static final byte[] a = {(byte) 0xFF, (byte) 0xD9};

    /**
     * True if the first length bytes end with the end-of-image marker.
     */
    public static boolean a(CloseableReference<PooledByteBuffer> bytesRef, int length) {
        PooledByteBuffer buffer = bytesRef.get();
        return length >= 2 && buffer.read(length - 2) == a[0] && buffer.read(length - 1) == a[1];
    }

    public abstract Bitmap a(CloseableReference<PooledByteBuffer> bytesRef, BitmapFactory.Options options);

    public abstract Bitmap a(CloseableReference<PooledByteBuffer> bytesRef, int length, BitmapFactory.Options options);
}
