/*
 * Both methods are synchronized on the pool. release puts arrays at the front, so the most
 * recently released arrays are tried first.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Keeps released byte arrays for reuse, up to maxFree of them.
 */
public class ByteArrayPool {
    public final int maxFree;
    public final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public ByteArrayPool(int maxFree) {
        this.maxFree = maxFree;
    }

    /**
     * An array of at least size bytes.
     */
    public synchronized byte[] get(int size) {
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            // The result may be longer than asked for: with free arrays of 100 and 4096 bytes,
            // get(200) returns the 4096-byte one.
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void release(byte[] array) {
        // Once maxFree arrays are kept, further released arrays are not kept.
        if (free.size() < maxFree) {
            free.push(array);
        }
    }
}
