/*
 * Builds object pools on top of androidx Pools. Each pool is a FactoryPool that wraps a backing
 * pool, creates a new object with its Factory when the backing pool is empty, and runs a Resetter
 * on release. For Poolable objects the pool also flips the ReleaseVerifier flag, so code can
 * detect use after release. List pools clear lists on release; the Poolable pools reset nothing.
 */
package pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Pools {
    /**
     * One shared instance serves every element type because it never touches its argument.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override // pool.Pools.Resetter
        public void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        ReleaseVerifier getReleaseVerifier();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    /**
     * Uses SynchronizedPool, so lists can be acquired and released from several threads.
     */
    public static <T> androidx.core.util.Pools.Pool<List<T>> listPool(int maxPoolSize) {
        return createFactoryPool(new androidx.core.util.Pools.SynchronizedPool(maxPoolSize), new Factory<List<T>>() {

            @Override // pool.Pools.Factory
            public List<T> create() {
                return new ArrayList();
            }
        }, new Resetter<List<T>>() {

            @Override // pool.Pools.Resetter
            public void reset(List<T> list) {
                list.clear();
            }
        });
    }

    /**
     * SimplePool has no locking, so this pool should be used from one thread.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int maxPoolSize, Factory<T> factory) {
        return withNoOpResetter(new androidx.core.util.Pools.SimplePool(maxPoolSize), factory);
    }

    private static <T extends Poolable> androidx.core.util.Pools.Pool<T> withNoOpResetter(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory) {
        return createFactoryPool(pool, factory, getNoOpResetter());
    }

    private static <T> androidx.core.util.Pools.Pool<T> createFactoryPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    private static <T> Resetter<T> getNoOpResetter() {
        // The unchecked cast holds because the resetter ignores its argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> defaultListPool() {
        return listPool(20);
    }

    // Same as createPool, but backed by the pool type used for list pools.
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createAlternatePool(int maxPoolSize, Factory<T> factory) {
        return withNoOpResetter(new androidx.core.util.Pools.SynchronizedPool(maxPoolSize), factory);
    }

    private static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {
        private final androidx.core.util.Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(androidx.core.util.Pools.Pool<T> newPool, Factory<T> newFactory, Resetter<T> newResetter) {
            pool = newPool;
            factory = newFactory;
            resetter = newResetter;
        }

        @Override // androidx.core.util.Pools.Pool
        public T acquire() {
            // The backing pool returns null when empty; then a new object is built, logged only
            // when verbose logging is on for "FactoryPools".
            T t = pool.acquire();
            if (t == null) {
                t = factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + t.getClass());
                }
            }
            // Reused and new objects alike are marked as not released before use.
            if (t instanceof Poolable) {
                ((Poolable) t).getReleaseVerifier().setReleased(false);
            }
            return t;
        }

        @Override // androidx.core.util.Pools.Pool
        public boolean release(T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getReleaseVerifier().setReleased(true);
            }
            resetter.reset(t);
            // The object is marked released and reset even if the backing pool rejects it, and the
            // returned value is the backing pool's answer, false once it already holds maxPoolSize
            // objects.
            return pool.release(t);
        }
    }

}
