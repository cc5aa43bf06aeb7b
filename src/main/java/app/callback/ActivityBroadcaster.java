/*
 * Handles a JS request to close a tab: the message becomes an ItemId, a BroadcastTask closing that
 * tab is queued on the UI thread, and the page's callback is answered right away with success.
 */
package app.callback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.browser.bridge.JsHandler;

import app.model.ItemId;
import app.model2.JsData;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityBroadcaster extends JsHandler {
    public static final ActivityBroadcaster INSTANCE = new ActivityBroadcaster();

    private ActivityBroadcaster() {
    }

    public void handle(JsData<?> jsData) {
        Intrinsics.checkNotNullParameter(jsData, "jsData");
        // Serialising the message back to JSON and parsing it again turns whatever untyped form it
        // holds into an ItemId.
        ItemId itemId = GsonUtils.fromJson(GsonUtils.toJson(jsData.getMessage()), ItemId.class);
        ThreadUtils.runOnUiThread(new BroadcastTask(itemId));
        String callbackId = jsData.getCallbackId();
        Intrinsics.checkNotNullExpressionValue(callbackId, "jsData.callback_id");
        // Mask 12 sends a null response and keepCallback false; the reply does not wait for the
        // queued task to close anything.
        JsEvaluator.callJsOnMain$default(callbackId, true, null, false, 12, null);
    }
}
