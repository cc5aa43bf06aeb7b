// Stand-in name: Kotlin's kotlin.text.StringsKt.isBlank; hands on to the Kotlin runtime.
package f.f0;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    public static boolean a(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
