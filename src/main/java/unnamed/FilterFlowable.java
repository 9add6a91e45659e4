/*
 * Wraps a source so that subscribers see only the items that pass the predicate. FilterSubscriber
 * tests each pushed item, and in fused mode it tests items as they are polled from the queue.
 */
package unnamed;

public final class FilterFlowable<T> extends UpstreamObservable<T, T> {

    public final ItemPredicate<? super T> predicate;

    public FilterFlowable(ObservableSource<T> source, ItemPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(StreamObserver<? super T> s) {
        source.subscribe(new FilterSubscriber<T>(s, predicate));
    }

    static final class FilterSubscriber<T> extends FuseableObserverBase<T, T> {
        public final ItemPredicate<? super T> predicate;

        public FilterSubscriber(StreamObserver<? super T> actual, ItemPredicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveFusion(mode);
        }

        @Override
        public void onNext(T t) {
            // When fused (sourceMode is non-zero), onNext only signals with null that items are
            // waiting, and poll does the filtering.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                // A throwing predicate ends the stream through fail, and the item is dropped.
                fail(ex);
                return;
            }

            if (b) {
                downstream.onNext(t);
            }
        }

        @Override
        public T poll() throws Exception {
            // Skips rejected items in a loop; a null from the queue means it is empty and is
            // returned as is.
            for (;;) {
                T v = queue.poll();
                if (v == null || predicate.test(v)) {
                    return v;
                }
            }
        }
    }
}
