// Stand-in name: androidx.core.util.Pools.Pool (a = acquire, a(instance) = release).
package d.h.k;

public interface e_2<T> {
    T a();

    boolean a(T instance);
}
