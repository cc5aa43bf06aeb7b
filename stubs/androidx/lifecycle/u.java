// Stand-in name: androidx MutableLiveData under the short names the app's code calls
// (a(value) = setValue, a() = getValue, a(owner, observer) = observe); hands on to androidx.
package androidx.lifecycle;

public class u<T> extends MutableLiveData<T> {
    public u() {
    }

    public u(T value) {
        super(value);
    }

    public void a(T value) {
        setValue(value);
    }

    public T a() {
        return getValue();
    }

    public void a(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
