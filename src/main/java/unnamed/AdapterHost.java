/*
 * Declares no methods, so implementing it only marks a class with this type.
 */
package unnamed;

public interface AdapterHost {
}
