/*
 * Lets a web page clear the WebView's cookies and then reports success. The message is read as a
 * list of contents, and each entry triggers clearCookies before the callback answers true.
 */
package com.example.gate;

import android.webkit.CookieManager;

import com.blankj.utilcode.util.GsonUtils;
import com.example.browser.bridge.JsHandler;

import app.model2.JsData;

import app.model.ContentList;
import app.callback.JsEvaluator;

public final class CookieBridge extends JsHandler {

    private CookieBridge() {
    }
    public static final CookieBridge instance = new CookieBridge();

    private final void clearCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie, not only those of url, and flush writes the removal to persistent
        // storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public void handle(JsData<?> jsData) {
        ContentList contentList = GsonUtils.fromJson(GsonUtils.toJson(jsData.getMessage()), ContentList.class);
        // The store is cleared once per entry, so an empty list clears nothing but still answers
        // success.
        for (String content : contentList.getContents()) {
            instance.clearCookies(content);
        }
        JsEvaluator.callJs$default(jsData.getCallbackId(), true, null, false, 12, null);
    }

}
