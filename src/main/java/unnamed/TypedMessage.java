/*
 * Marker interface that adds no members to GenericMessage of the same type.
 */
package unnamed;

public interface TypedMessage<T> extends GenericMessage<T> {
}
