/*
 * Delegates the fatal-error check to RxJava's Exceptions.throwIfFatal, adding nothing of its own.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;

public final class ErrorUtils {

    /**
     * Rethrows errors that the stream must not swallow; returns for any other.
     */
    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
