package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 请求量不足时以错误结束的数据流
 * @param <T>
 */
public final class MissingBackpressureFlowable<T> extends UpstreamFlowable<T, T> {

    /**
     * @param source 上游数据源
     */
    public MissingBackpressureFlowable(FlowPublisher<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(FlowSubscriber<? super T> s) {
        source.subscribe(new MissingBackpressureSubscriber<T>(s));
    }


    /**
     * 按请求量转发数据
     *
     * @param <T>
     */
    static final class MissingBackpressureSubscriber<T> extends AtomicLong implements FlowSubscriber<T>, FlowSubscription {

        public static final long serialVersionUID = -3176480756392482682L;
        /**
         * 下层订阅者对象
         */
        public final FlowSubscriber<? super T> downstream;
        /**
         * 上层订阅
         */
        public FlowSubscription upstream;
        /**
         * 是否结束
         */
        public boolean done;

        /**
         * @param downstream 下层订阅者
         */
        public MissingBackpressureSubscriber(FlowSubscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        /**
         * 订阅开始
         *
         * @param s
         */
        @Override
        public void onSubscribe(FlowSubscription s) {
            //校验订阅
            if (SubscriptionChecks.validate(this.upstream, s)) {
                this.upstream = s;

                // The downstream gets this object as its subscription before anything is requested
                // from upstream.
                downstream.onSubscribe(this);

                // Upstream is asked for everything; the downstream limit is enforced only by the
                // counter.
                s.request(Long.MAX_VALUE);
            }
        }

        /**
         * 取消请求
         */
        @Override
        public void cancel() {
            upstream.cancel();
        }

        /**
         * 处理 complete 回调
         */
        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        /**
         * 处理error
         *
         * @param throwable
         */
        @Override
        public void onError(Throwable throwable) {
            // After termination, errors go to the global hook, so the downstream sees at most one
            // terminal signal.
            if (done) {
                ErrorHooks.onError(throwable);
                return;
            }
            done = true;
            downstream.onError(throwable);
        }

        /**
         * 处理onNext
         *
         * @param t
         */
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // With no outstanding request the item is not delivered, upstream is cancelled and the
            // stream ends with an error; after request(2), a third item fails.
            if (get() != 0) {
                downstream.onNext(t);
                // Counts the delivered item against the requested amount.
                RequestCounter.produced(this, 1);
            } else {
                upstream.cancel();
                onError(new BackpressureException("could not emit value due to lack of requests"));
            }
        }

        /**
         * 处理 request
         *
         * @param n
         */
        @Override
        public void request(long n) {
            // Requests that fail validation are not added to the counter.
            if (SubscriptionChecks.validateRequest(n)) {
                RequestCounter.add(this, n);
            }
        }
    }

}
