// Stand-in name: Kotlin's kotlin.jvm.internal.Ref.ObjectRef, its field element named f.
package f.a0.d;

public final class t<T> {
    public T f;
}
