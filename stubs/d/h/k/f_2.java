// Stand-in name: androidx.core.util.Pools.SimplePool; hands on to androidx.
package d.h.k;

import androidx.core.util.Pools;

public class f_2<T> implements e_2<T> {
    private final Pools.Pool<T> pool;

    public f_2(int maxPoolSize) {
        this(new Pools.SimplePool<T>(maxPoolSize));
    }

    f_2(Pools.Pool<T> pool) {
        this.pool = pool;
    }

    @Override
    public T a() {
        return pool.acquire();
    }

    @Override
    public boolean a(T instance) {
        return pool.release(instance);
    }
}
