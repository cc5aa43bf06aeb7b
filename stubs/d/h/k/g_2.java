// Stand-in name: androidx.core.util.Pools.SynchronizedPool; hands on to androidx.
package d.h.k;

import androidx.core.util.Pools;

public class g_2<T> extends f_2<T> {
    public g_2(int maxPoolSize) {
        super(new Pools.SynchronizedPool<T>(maxPoolSize));
    }
}
