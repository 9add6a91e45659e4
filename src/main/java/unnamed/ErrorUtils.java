package unnamed;

public final class ErrorUtils {

    /**
     * Rethrows errors that the stream must not swallow; returns for any other.
     */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
