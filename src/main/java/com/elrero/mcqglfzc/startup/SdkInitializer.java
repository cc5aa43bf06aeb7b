/*
 * Routes a web page's analytics event to one or more reporting SDKs and then answers the page.
 * handle turns the bridge message into an EventPayload, walks its list of target names and hands
 * the event name and attributes to each matching reporter singleton. It then reports success to
 * the page's callback.
 */
package com.elrero.mcqglfzc.startup;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.example.browser.bridge.JsHandler;

import app.model2.JsData;

import com.hybrid.core.appsflyer.AppsFlyerReporter;
import com.hybrid.core.facebook.FacebookReporter;
import com.hybrid.core.umeng.UmengReporter;
import app.model.EventPayload;
import app.callback.JsEvaluator;

import java.util.List;

public final class SdkInitializer extends JsHandler {
    private SdkInitializer() {
    }

    /**
     * Single shared handler; the private constructor makes this the only instance.
     */
    public static final SdkInitializer instance = new SdkInitializer();

    public void handle(JsData<?> jsData) {

        EventPayload eventPayload = GsonUtilsHolder.fromData(jsData);
        List<String> types = eventPayload.getTypes();
        // Each name picks one reporter. Unknown names are skipped without error, and a name listed
        // twice sends the event twice.
        for (String type: types) {
            switch (type) {
                case "apps_flyer": {
                    AppsFlyerReporter appsFlyerTracker = AppsFlyerReporter.instance;
                    Application app = Utils.getApp();
                    appsFlyerTracker.trackEvent(app, eventPayload.getEvent(), eventPayload.getAttributes());
                    break;
                }
                case "fb": {
                    FacebookReporter fbTracker = FacebookReporter.instance;
                    // By Kotlin's $default convention, mask 4 lets the third parameter fall back
                    // to its default, so the null passed there is not used.
                    FacebookReporter.trackEvent$default(fbTracker, eventPayload.getEvent(), eventPayload.getAttributes(), null, 4, null);
                    break;
                }
                case "umeng": {
                    UmengReporter umengTracker = UmengReporter.instance;
                    UmengReporter.trackEvent$default(umengTracker, eventPayload.getEvent(), eventPayload.getAttributes(), null, 4, null);
                    break;
                }
            }
        }

        // Success is sent after the loop whatever the names were, so an empty types list still
        // answers true.
        JsEvaluator.callJs$default(jsData.getCallbackId(), true, null, false, 12, null);

    }

    // Converts the bridge data into the event payload through a JSON round trip
    private static final class GsonUtilsHolder {
        static EventPayload fromData(JsData<?> jsData) {
            return com.blankj.utilcode.util.GsonUtils.fromJson(com.blankj.utilcode.util.GsonUtils.toJson(jsData.getMessage()), EventPayload.class);
        }
    }
}
