/*
 * Handles a JS request to switch list style: the message is parsed into a StyleConfig, a ListTask
 * applying it is posted to the main looper, and the callback is answered at once with success.
 */
package app.filter;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.example.browser.bridge.JsHandler;

import app.callback.JsEvaluator;
import app.model.StyleConfig;
import app.model2.JsData;

import kotlin.jvm.internal.Intrinsics;

public final class ListBridge extends JsHandler {
    public static final ListBridge INSTANCE = new ListBridge();

    private ListBridge() {
    }

    public void handle(JsData<?> jsData) {
        Intrinsics.checkNotNullParameter(jsData, "jsData");
        // Unlike ActivityBroadcaster, this parses the message's toString, so the message must
        // already print as JSON.
        StyleConfig styleConfig = GsonUtils.fromJson(jsData.getMessage().toString(), StyleConfig.class);
        new Handler(Looper.getMainLooper()).post(new ListTask(styleConfig));
        String callbackId = jsData.getCallbackId();
        Intrinsics.checkNotNullExpressionValue(callbackId, "jsData.callback_id");
        // Sends null and keepCallback false before the posted task has run.
        JsEvaluator.callJsOnMain$default(callbackId, true, null, false, 12, null);
    }
}
