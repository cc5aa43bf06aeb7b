/*
 * Singleton handler that parses a JavaScript message into a TypeInfo and hands it to
 * ActionRunnable on the main thread. It then answers the caller's callback id with true.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import app.callback.JsEvaluator;
import app.model.TypeInfo;
import app.model2.JsData;

import com.blankj.utilcode.util.GsonUtils;
import com.example.browser.bridge.JsHandler;

import kotlin.jvm.internal.Intrinsics;

public final class JsBridge extends JsHandler {
    public static final JsBridge instance = new JsBridge();

    private JsBridge() {
    }

    public void handle(JsData<?> jsData) {
        Intrinsics.checkNotNullParameter(jsData, "jsData");
        TypeInfo typeInfo = GsonUtils.fromJson(jsData.getMessage().toString(), TypeInfo.class);
        // Posting defers the action until after handle returns, so JavaScript gets its reply
        // before the activity is finished or the app exits.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(typeInfo));
        String callbackId = jsData.getCallbackId();
        Intrinsics.checkNotNullExpressionValue(callbackId, "jsData.callback_id");
        JsEvaluator.callJs$default(callbackId, true, null, false, 12, null);
    }
}
