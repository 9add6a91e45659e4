/*
 * Keeps the PoolParams it was built with and adds nothing else to Pool.
 */
package unnamed;

/**
 * Java heap buffers sized by flexible parameters.
 */
public class DefaultPool extends Pool {
    public final PoolParams params;

    public DefaultPool(PoolParams params) {
        this.params = params;
    }
}
