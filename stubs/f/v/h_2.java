// Stand-in name: Kotlin's kotlin.collections.CollectionsKt.first; hands on to the Kotlin runtime.
package f.v;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class h_2 {
    private h_2() {
    }

    public static <T> T d(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
