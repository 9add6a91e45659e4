/*
 * A single-method test on one item that may throw any exception.
 */
package unnamed;

public interface ItemPredicate<T> {
    boolean test(T t) throws Exception;
}
