/*
 * attach is the only place emission starts. Subclasses implement it and hand the stopping Handle
 * to connection.
 */
package unnamed;

/**
 * A source that emits only once attach() starts it; the consumer gets the Handle that stops it.
 */
public abstract class ResourceSource<T> extends BaseObservable<T> {

    public abstract void attach(ValueConsumer<? super Handle> connection);
}
