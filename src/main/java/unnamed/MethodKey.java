package unnamed;

/**
 * Keys for @Subscribe methods.
 */
public enum MethodKey {
}
