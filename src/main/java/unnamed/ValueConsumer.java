/*
 * A callback that takes one value and may throw checked exceptions.
 */
package unnamed;

public interface ValueConsumer<T> {
    void accept(T t) throws Exception;
}
