/*
 * A marker interface with no methods, adding no behavior.
 */
package unnamed;

public interface Footer {
}
