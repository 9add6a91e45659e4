/*
 * Checks small reactive-stream operators against a hand-driven Source that records disposal and
 * can also be polled like a queue. Each test subscribes an operator to a Source, drives it with
 * emit() or poll(), and compares the signals a recorder observer collected into got. The first
 * recorded entry is always the Handle from onSubscribe, so most checks look at the sublist after
 * it. Global error hooks are redirected into hooked and reset after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.After;
import org.junit.Test;

public class StreamsTest {
    final List<Object> got = new ArrayList<>();
    final List<Throwable> hooked = new ArrayList<>();

    @After
    public void tearDown() {
        // errorHandler is static, so a hook left installed would leak into later tests.
        ErrorHooks.errorHandler = null;
    }

    /** Emits its items on subscribe; as a QueueHandle it can also be polled (SYNC fusion). */
    static class Source extends ResourceSource<Integer> implements QueueHandle<Integer> {
        final List<Integer> items;
        /**
         * Next item poll returns; emit iterates the list without touching it, so the two paths
         * advance independently.
         */
        int index;
        /**
         * Set by dispose; emit checks it before every item and before onComplete, so a downstream
         * that disposes mid-stream stops all further signals.
         */
        boolean disposed;
        StreamObserver<? super Integer> observer;

        Source(Integer... items) {
            this.items = Arrays.asList(items);
        }

        @Override
        public void subscribeActual(StreamObserver<? super Integer> o) {
            // Stored so emit() can run later; calling emit before any subscribe would throw a
            // NullPointerException on the null observer.
            observer = o;
            o.onSubscribe(this);
        }

        void emit() {
            for (Integer i : items) {
                if (!disposed) observer.onNext(i);
            }
            if (!disposed) observer.onComplete();
        }

        @Override
        public void attach(ValueConsumer<? super Handle> connection) {
            try {
                connection.accept(this);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            emit();
        }

        /**
         * Always grants SYNC, whatever mode is asked, so any refusal the tests see comes from the
         * operator under test.
         */
        public int requestFusion(int mode) {
            return SYNC;
        }

        public Integer poll() {
            // Returns null once the items run out, which is how a SYNC queue signals its end.
            return index < items.size() ? items.get(index++) : null;
        }

        public void dispose() {
            disposed = true;
        }
    }

    StreamObserver<Object> recorder() {
        return new StreamObserver<Object>() {
            public void onSubscribe(Handle d) { got.add(d); }
            public void onNext(Object t) { got.add(t); }
            public void onError(Throwable e) { got.add(e); }
            public void onComplete() { got.add("done"); }
        };
    }

    @Test
    public void filterPassesAcceptedItemsAndFailsOnThrow() throws Exception {
        Source src = new Source(1, 2, 3, 4, 5, 6);
        new FilterFlowable<Integer>(src, x -> x % 2 == 0).subscribe(recorder());
        src.emit();
        assertEquals(Arrays.asList(2, 4, 6, "done"), got.subList(1, got.size()));

        got.clear();
        final IllegalStateException boom = new IllegalStateException();
        Source src2 = new Source(1, 2, 3, 4);
        // The predicate throws on 3: 1 and 2 pass, the exception becomes onError, and the source
        // is disposed so 4 is never delivered.
        new FilterFlowable<Integer>(src2, x -> { if (x == 3) throw boom; return true; }).subscribe(recorder());
        src2.emit();
        assertEquals(Arrays.asList(1, 2, boom), got.subList(1, got.size()));
        assertTrue(src2.disposed);
    }

    @Test
    public void filterFusesWithItsSource() throws Exception {
        new FilterFlowable<Integer>(new Source(1, 2, 3, 4, 5, 6), x -> x % 3 == 0).subscribe(recorder());
        QueueHandle<Integer> q = (QueueHandle<Integer>) got.get(0);
        // A request that includes BOUNDARY is refused with NONE while plain SYNC is granted; poll
        // then applies the predicate, skipping 1, 2, 4 and 5 and ending with null.
        assertEquals(QueueHandle.NONE, q.requestFusion(QueueHandle.SYNC | QueueHandle.BOUNDARY));
        assertEquals(QueueHandle.SYNC, q.requestFusion(QueueHandle.SYNC));
        assertEquals(3, (int) q.poll());
        assertEquals(6, (int) q.poll());
        assertNull(q.poll());
    }

    @Test
    public void deferredSingleTiesResourceToObserver() {
        Source res = new Source(10, 20);
        // The supplier gives res, the factory wraps it in a filter keeping values over 15, and the
        // resource is disposed once the stream completes.
        new DeferredSingle(() -> res, c -> new FilterFlowable<Integer>((Source) c, x -> x > 15)).subscribe(recorder());
        assertEquals(Arrays.asList(20, "done"), got.subList(1, got.size()));
        assertTrue(res.disposed);

        got.clear();
        IllegalStateException e = new IllegalStateException();
        // When the supplier throws, the observer gets EmptyHandles.INSTANCE as its handle, then
        // the exception, with no items.
        new DeferredSingle(() -> { throw e; }, c -> c).subscribe(recorder());
        assertEquals(Arrays.asList(EmptyHandles.INSTANCE, e), got);
        try {
            // A fatal error such as OutOfMemoryError is not turned into onError but propagates out
            // of subscribe.
            new DeferredSingle(() -> { throw new OutOfMemoryError(); }, c -> c).subscribe(recorder());
            throw new AssertionError("fatal error swallowed");
        } catch (OutOfMemoryError expected) {
        }
    }

    @Test
    public void missingBackpressureEndsPastRequests() {
        ErrorHooks.errorHandler = hooked::add;
        AtomicLong upstreamRequested = new AtomicLong();
        final FlowSubscription[] down = new FlowSubscription[1];
        // This upstream ignores demand, pushing four items and then an error in one go.
        new MissingBackpressureFlowable<Integer>(s -> {
            s.onSubscribe(new FlowSubscription() {
                public void request(long n) { upstreamRequested.set(n); }
                public void cancel() { got.add("cancel"); }
            });
            for (int i = 1; i <= 4; i++) s.onNext(i);
            s.onError(new RuntimeException("late"));
        }).subscribe(new FlowSubscriber<Integer>() {
            public void onSubscribe(FlowSubscription s) { down[0] = s; s.request(2); }
            public void onNext(Integer t) { got.add(t); }
            public void onError(Throwable t) { got.add(t); }
            public void onComplete() { got.add("done"); }
        });
        // The operator asks its upstream for unbounded demand instead of passing the 2 through.
        assertEquals(Long.MAX_VALUE, upstreamRequested.get());
        // Trace: 1 and 2 are delivered within the requested 2; 3 finds no demand, so the upstream
        // is cancelled and a BackpressureException goes down; 4 is dropped, four entries in all.
        assertEquals(Arrays.asList(1, 2), got.subList(0, 2));
        assertEquals("cancel", got.get(2));
        assertEquals(BackpressureException.class, got.get(3).getClass());
        assertEquals(4, got.size());
        // The upstream's error comes after termination, so it goes to the hook instead of the
        // subscriber.
        assertEquals("late", hooked.get(0).getMessage());
        // A non-positive request is reported to the hook, not thrown, with this exact message.
        down[0].request(0);
        assertEquals("n > 0 required but it was 0", hooked.get(1).getMessage());
    }

    @Test
    public void arrayFunctionAndErrorConsumer() throws Exception {
        ArrayFunction f = new ArrayFunction((a, b, c, d, e) -> "" + a + b + c + d + e);
        assertEquals("12345", f.apply(new Object[] {1, 2, 3, 4, 5}));
        try {
            // The array length must equal the function's arity; 3 against 5 throws with both sizes
            // in the message.
            f.apply(new Object[3]);
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
            assertEquals("Array of size 5 expected but got 3", expected.getMessage());
        }
        ErrorHooks.errorHandler = hooked::add;
        Exception e = new Exception();
        new ErrorLogConsumer().accept(e);
        // The consumer passes the very same exception object on to the hook.
        assertSame(e, hooked.get(0));
    }
}
