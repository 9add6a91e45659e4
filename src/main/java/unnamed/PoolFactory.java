/*
 * Chooses a memory pool implementation by Android API level. It returns a NativePool from Android
 * O and an AshmemPool from Lollipop. Below that it returns a LegacyPool when Java allocation leak
 * is enabled before KitKat, or a DefaultPool otherwise.
 */
package unnamed;

import android.os.Build;
import android.support.v4.util.Pools;

public class PoolFactory {
    public static Pool createPool(PoolConfig config,boolean enableJavaAllocLeak){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int maxPoolSize = config.getMaxPoolSize();
            // Both newer pools get a synchronized recycler capped at the configured maximum pool
            // size.
            return new NativePool(config.getPoolParams(), maxPoolSize,
                    new Pools.SynchronizedPool<>(maxPoolSize));
        }if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int maxPoolSize = config.getMaxPoolSize();
            return new AshmemPool(config.getPoolParams(), maxPoolSize,
                    new Pools.SynchronizedPool<>(maxPoolSize));
        } else {
            if ((enableJavaAllocLeak && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
                return new LegacyPool();
            } else {
                return new DefaultPool(config.getFlexibleParams());
            }
        }
    }
}
