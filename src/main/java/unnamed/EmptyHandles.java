/*
 * A stateless Handle singleton whose dispose does nothing.
 */
package unnamed;

public enum EmptyHandles implements Handle {
    INSTANCE;

    /**
     * Ends the observer with the error before anything was subscribed.
     */
    public static void error(Throwable e, StreamObserver<?> s) {
        // onSubscribe comes first, so the observer holds a handle before the error arrives.
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }

    @Override
    public void dispose() {
    }
}
