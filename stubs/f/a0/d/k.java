// Stand-in name: Kotlin's kotlin.jvm.internal.Intrinsics under the short names the app's Java calls
// (b = checkNotNullParameter, a(x, msg) = checkNotNullExpressionValue, a(x, y) = areEqual,
// a() = throwJavaNpe, a(String, Object) = stringPlus); hands on to the Kotlin runtime.
package f.a0.d;

import kotlin.jvm.internal.Intrinsics;

public final class k {
    private k() {
    }

    public static void b(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void a() {
        Intrinsics.throwJavaNpe();
    }

    public static String a(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }
}
