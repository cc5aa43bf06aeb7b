// Stand-in name: kotlinx.coroutines.Dispatchers under the short name the app's code calls
// (b() = Dispatchers.IO); hands on to kotlinx-coroutines.
package kotlinx.coroutines;

public final class t0 {
    private t0() {
    }

    public static CoroutineDispatcher b() {
        return Dispatchers.getIO();
    }
}
