/*
 * A single-method mapping from one value to another that may throw any exception.
 */
package unnamed;

public interface MapFunction<T, R> {
    R apply(T t) throws Exception;
}
