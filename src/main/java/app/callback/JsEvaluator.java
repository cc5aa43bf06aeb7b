package app.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.elrero.mcqglfzc.startup.WebViewProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class JsEvaluator {
    private static String packageScheme;

    public static final void fireEvent(String str, Object obj) {
        evaluateFireEvent(str, obj);
    }

    public static final void callJs(String str, boolean z, Object obj, boolean z2) {
        evaluateCallback(str, z, obj, z2);
    }

    public static final void callJs(String str, boolean z, Object obj) {
        evaluateCallback(str, z, obj, false);
    }

    public static final void callJs(String str, boolean z) {
        evaluateCallback(str, z, null, false);
    }

    // Default-argument form: mask bit 4 leaves the response null, bit 8 clears keepCallback.
    public static void callJs$default(String str, boolean z, Object obj, boolean z2, int mask, Object unused) {
        callJs(str, z, (mask & 4) != 0 ? null : obj, (mask & 8) != 0 ? false : z2);
    }

    // Default-argument form: mask bit 2 leaves the message null.
    public static void fireEventOnMain$default(String str, Object obj, int mask, Object unused) {
        fireEventOnMain(str, (mask & 2) != 0 ? null : obj);
    }

    // Default-argument form: mask bit 4 leaves the response null, bit 8 clears keepCallback.
    public static void callJsOnMain$default(String str, boolean z, Object obj, boolean z2, int mask, Object unused) {
        // Mask 12 passes null and false; mask 8 keeps obj but forces keepCallback to false.
        callJsOnMain(str, z, (mask & 4) != 0 ? null : obj, (mask & 8) != 0 ? false : z2);
    }

    public static final String getPackageScheme() {
        return packageScheme;
    }

    /**
     * Null unless the top activity is a WebViewProvider; callers then drop the script without
     * notice.
     */
    private static final WebView getWebView() {
        Activity c2 = ActivityUtils.getTopActivity();
        if (c2 == null || !(c2 instanceof WebViewProvider)) {
            return null;
        }
        return ((WebViewProvider) c2).getWebView();
    }

    /**
     * Runs at once on the main thread, otherwise posts there, so off-main callers return before
     * the event fires.
     */
    public static final void fireEventOnMain(final String str, final Object obj) {
        Intrinsics.checkNotNullParameter(str, "action");
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
        if (Intrinsics.areEqual(mainLooper.getThread(), Thread.currentThread())) {
            evaluateFireEvent(str, obj);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                public final void run() {
                    evaluateFireEvent(str, obj);
                }
            });
        }
    }

    /**
     * Same threading rule as fireEventOnMain.
     */
    public static final void callJsOnMain(final String str, final boolean z, final Object obj, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "callbackId");
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
        if (Intrinsics.areEqual(mainLooper.getThread(), Thread.currentThread())) {
            evaluateCallback(str, z, obj, z2);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                public final void run() {
                    evaluateCallback(str, z, obj, z2);
                }
            });
        }
    }

    private static final void evaluateFireEvent(String str, Object obj) {
        Log.e("fireJsInternal", "action-->" + str + ", message-->" + obj);
        WebView webView = getWebView();
        if (webView != null) {
            // Only the action is escaped; the message goes in raw, so it must already be a JS
            // expression, and null becomes the literal null.
            String format = String.format("window.PurePure.fireDocumentEvent('%1s',%2s);", Arrays.copyOf(new Object[]{escapeJsString(str), obj}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            webView.evaluateJavascript(format, null);
        }
    }

    private static final void evaluateCallback(String str, boolean z, Object obj, boolean z2) {
        Log.e("callJsInternal", "callbackId-->" + str + ", success-->" + z + ", response-->" + obj + ", keepCallback-->" + z2);
        WebView webView = getWebView();
        if (webView != null) {
            // "%1s" is a width, not an argument index, so values fill in order, e.g. ('abc', true,
            // null,false).
            String format = String.format("window.PurePure.exec.nativeCallback('%1s', %1b, %2s,%2b);", Arrays.copyOf(new Object[]{escapeJsString(str), Boolean.valueOf(z), obj, Boolean.valueOf(z2)}, 4));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            webView.evaluateJavascript(format, null);
        }
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003c"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    static {
        Application a2 = Utils.getApp();
        Intrinsics.checkNotNullExpressionValue(a2, "Utils.getApp()");
        packageScheme = a2.getPackageName() + "://wps";
    }
}
