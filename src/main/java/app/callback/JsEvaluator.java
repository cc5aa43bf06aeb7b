/*
 * Sends native results into the page in the top activity's WebView. callJs answers a pending
 * request through window.PurePure.exec.nativeCallback, and fireEvent raises a document event
 * through window.PurePure.fireDocumentEvent. The OnMain forms run at once on the main thread or
 * post there from other threads, since WebView calls need the main thread. When the top activity
 * is not a WebViewProvider, nothing is sent and the call is only logged.
 */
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


public final class JsEvaluator {
    /**
     * Set once when the class loads, from the application's package name followed by "://wps".
     */
    private static String packageScheme;

    public static final void fireEvent(String action, Object message) {
        evaluateFireEvent(action, message);
    }

    public static final void callJs(String callbackId, boolean success, Object response, boolean keepCallback) {
        evaluateCallback(callbackId, success, response, keepCallback);
    }

    public static final void callJs(String callbackId, boolean success, Object response) {
        evaluateCallback(callbackId, success, response, false);
    }

    public static final void callJs(String callbackId, boolean success) {
        evaluateCallback(callbackId, success, null, false);
    }

    // Default-argument form: mask bit 4 leaves the response null, bit 8 clears keepCallback.
    public static void callJs$default(String callbackId, boolean success, Object response, boolean keepCallback, int mask, Object unused) {
        callJs(callbackId, success, (mask & 4) != 0 ? null : response, (mask & 8) != 0 ? false : keepCallback);
    }

    // Default-argument form: mask bit 2 leaves the message null.
    public static void fireEventOnMain$default(String action, Object message, int mask, Object unused) {
        fireEventOnMain(action, (mask & 2) != 0 ? null : message);
    }

    // Default-argument form: mask bit 4 leaves the response null, bit 8 clears keepCallback.
    public static void callJsOnMain$default(String callbackId, boolean success, Object response, boolean keepCallback, int mask, Object unused) {
        // Mask 12 passes null and false; mask 8 keeps response but forces keepCallback to false.
        callJsOnMain(callbackId, success, (mask & 4) != 0 ? null : response, (mask & 8) != 0 ? false : keepCallback);
    }

    public static final String getPackageScheme() {
        return packageScheme;
    }

    /**
     * Looks only at the top activity, so a WebView in an activity lower in the stack never
     * receives the call.
     */
    private static final WebView getWebView() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || !(activity instanceof WebViewProvider)) {
            return null;
        }
        return ((WebViewProvider) activity).getWebView();
    }

    public static final void fireEventOnMain(final String action, final Object message) {
        Intrinsics.checkNotNullParameter(action, "action");
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
        // Compares threads rather than always posting, so calls already on the main thread run
        // synchronously and keep their order.
        if (Intrinsics.areEqual(mainLooper.getThread(), Thread.currentThread())) {
            evaluateFireEvent(action, message);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                public final void run() {
                    evaluateFireEvent(action, message);
                }
            });
        }
    }

    public static final void callJsOnMain(final String callbackId, final boolean success, final Object response, boolean keepCallback) {
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
        if (Intrinsics.areEqual(mainLooper.getThread(), Thread.currentThread())) {
            evaluateCallback(callbackId, success, response, keepCallback);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                public final void run() {
                    evaluateCallback(callbackId, success, response, keepCallback);
                }
            });
        }
    }

    private static final void evaluateFireEvent(String action, Object message) {
        Log.e("fireJsInternal", "action-->" + action + ", message-->" + message);
        WebView webView = getWebView();
        if (webView != null) {
            // "%1s" is a minimum width of 1, not an argument index, so the arguments fill the
            // slots in order. Only the action is escaped; message goes in as raw JS text, so
            // callers must pass a valid literal, such as a JSONObject or an already quoted string,
            // and null becomes JS null.
            String format = String.format("window.PurePure.fireDocumentEvent('%1s',%2s);", escapeJsString(action), message);
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            webView.evaluateJavascript(format, null);
        }
    }

    private static final void evaluateCallback(String callbackId, boolean success, Object response, boolean keepCallback) {
        Log.e("callJsInternal", "callbackId-->" + callbackId + ", success-->" + success + ", response-->" + response + ", keepCallback-->" + keepCallback);
        WebView webView = getWebView();
        if (webView != null) {
            // The callback id is quoted and escaped, the booleans print as true or false, and the
            // response is inserted raw like an event message, so a JSONObject appears as an object
            // literal.
            String format = String.format("window.PurePure.exec.nativeCallback('%1s', %1b, %2s,%2b);", escapeJsString(callbackId), success, response, keepCallback);
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            webView.evaluateJavascript(format, null);
        }
    }

    /**
     * Escapes text for a single-quoted JS string; null is passed through and then prints as
     * 'null'.
     */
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
                // Escaping '<' stops a "</script>" sequence from appearing literally in the
                // emitted code.
                case '<': sb.append("\\u003c"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    static {
        Application app = Utils.getApp();
        Intrinsics.checkNotNullExpressionValue(app, "Utils.getApp()");
        // Utils.getApp must already hold the application when the class is first used.
        packageScheme = app.getPackageName() + "://wps";
    }
}
