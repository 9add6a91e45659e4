/*
 * Contract for a sized byte buffer with indexed reads and writes, copying into another buffer, a
 * timestamp, an explicit close, and an address that implementations may refuse to give.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ReadableBuffer {
    long getAddress () throws UnsupportedOperationException;

    int readBytes (int start, byte[] dst, int offset, int length);

    void copyTo (int readOffset, ReadableBuffer writableBuffer, int writeOffset, int length);

    int writeBytes (int start, byte[] src, int offset, int length);

    long getTimestamp ();

    void close ();

    ByteBuffer getBuffer ();

    byte getByte (int index);

    int getSize ();

    boolean isClosed ();
}
