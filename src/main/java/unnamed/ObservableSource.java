package unnamed;

/**
 * Minimal push-source contract that any Observable-like type can implement.
 */
public interface ObservableSource<T> {
	/**
	 * Subscribes the given Observer to this ObservableSource.
	 * 
	 * @param t the Observer to subscribe
	 */
	void subscribe(StreamObserver<? super T> t);
}
