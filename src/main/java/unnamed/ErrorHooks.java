/*
 * Routes an error that no observer will accept to errorHandler if one is set. Otherwise it prints
 * the error and passes it to the current thread's uncaught-exception handler.
 */
package unnamed;

/**
 * Global hook for errors that no observer can take any more.
 */
public final class ErrorHooks {

    public static volatile ValueConsumer<? super Throwable> errorHandler;

    public static void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null");
        }
        // Read once into a local because the volatile field may change between the check and the
        // call.
        ValueConsumer<? super Throwable> handler = errorHandler;
        if (handler != null) {
            try {
                handler.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler ueh = thread.getUncaughtExceptionHandler();
        if (ueh != null) {
            ueh.uncaughtException(thread, error);
        }
    }
}
