/*
 * Rethrows any Throwable from code that cannot declare checked exceptions.
 */
package unnamed;

public final class ThrowableUtils {

    /**
     * Always throws: a RuntimeException or Error as it is, anything else wrapped.
     */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        // The RuntimeException return type lets callers write throw propagate(e). The method
        // itself never returns normally.
        throw new RuntimeException(throwable);
    }
}
