/*
 * Opens links for the web page and reports back. handle reads a LinkAction and branches on its
 * target: "system_browser" fires a VIEW intent and replies with result 1 or 0; "in_app_browser"
 * makes a new id, starts InAppBrowserActivity with BROWSER_REQUEST and replies with result 1 and
 * that id. Any other target gets no reply. onActivityResult later turns the browser's result into
 * a page event, using the id stored by the last in-app open.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.example.browser.bridge.JsHandler;
import com.example.browser.gate.InAppBrowserActivity;
import com.fenrofen.app.web.MainWebActivity;

import app.model.AppOpenOption;
import app.model.LinkAction;
import app.model2.JsData;
import app.model2.RandomStrings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class BrowserBridge extends JsHandler {
    /**
     * Id of the most recent in-app browser; each in-app open overwrites it, so a cancel event
     * always names the latest one.
     */
    private static String browserId = "";
    public static final BrowserBridge INSTANCE = new BrowserBridge();

    private BrowserBridge() {
    }

    public static String getBrowserId() {
        return browserId;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri = null;
        // The request code is not checked; any result but RESULT_OK and RESULT_CANCELED sends
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                uri = intent.getData();
            }
            // Escape the link so it stays inside the quoted JS string.
            String link = String.valueOf(uri).replace("\\", "\\\\").replace("'", "\\'");
            JsEvaluator.fireEventOnMain("open_url", '\'' + link + '\'');
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // The event name is "exit_" plus the stored id, letting the page match it to the
            // browser_id it was given; mask 2 sends a null message.
            JsEvaluator.fireEventOnMain$default("exit_" + browserId, null, 2, null);
        }
    }

    public void handle(JsData<?> jsData) throws JSONException {
        Intrinsics.checkNotNullParameter(jsData, "jsData");
        LinkAction linkAction = GsonUtils.fromJson(GsonUtils.toJson(jsData.getMessage()), LinkAction.class);
        String target = linkAction.getTarget();
        int hashCode = target.hashCode();
        // The hash compare only narrows the choice; equals decides, so a target with a colliding
        // hash but other text falls through with no reply.
        if (hashCode != -1183222032) {
            if (hashCode == 917087512 && target.equals("system_browser")) {
                String packageName = null;
                AppOpenOption option = linkAction.getOption();
                if (option != null) {
                    packageName = option.getPackage();
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(linkAction.getUrl()));
                // Pinned to that package only when it is non-null and isBlank rejects it; otherwise
                // the system picks the handler.
                if (!(packageName == null || StringsKt.isBlank(packageName))) {
                    intent.setPackage(packageName);
                }
                // Reported as 1 when the link was opened, else 0.
                int b2 = ActivityUtils.startActivity(intent) ? 1 : 0;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("result", b2);
                String callbackId = jsData.getCallbackId();
                Intrinsics.checkNotNullExpressionValue(callbackId, "jsData.callback_id");
                JsEvaluator.callJsOnMain$default(callbackId, true, jSONObject, false, 8, null);
            }
        } else if (target.equals("in_app_browser")) {
            // The id is the MD5 hex of a random digit string, giving a fresh token per open.
            String id = EncryptUtils.encryptMD5ToString(RandomStrings.generateDigits$default(RandomStrings.INSTANCE, 0, 1, null));
            Intrinsics.checkNotNullExpressionValue(id, "EncryptUtils.encryptMD5T…adh.randomNumberString())");
            browserId = id;
            InAppBrowserActivity.Companion companion = InAppBrowserActivity.Companion;
            Activity activity = ActivityUtils.getTopActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "ActivityUtils.getTopActivity()");
            // The top activity is assumed non-null; the result comes back through onActivityResult
            // with the BROWSER_REQUEST code.
            companion.start(activity, linkAction.getUrl(), MainWebActivity.BROWSER_REQUEST);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("result", 1);
            jSONObject2.put("browser_id", browserId);
            String callbackId2 = jsData.getCallbackId();
            Intrinsics.checkNotNullExpressionValue(callbackId2, "jsData.callback_id");
            // Replies before the browser closes; mask 8 keeps the JSON response and sets
            // keepCallback false.
            JsEvaluator.callJsOnMain$default(callbackId2, true, jSONObject2, false, 8, null);
        }
    }
}
