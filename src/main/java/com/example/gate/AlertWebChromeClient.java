/*
 * Shows JavaScript alert messages from the page in a native dialog that the user must close with
 * Ok.
 */
package com.example.gate;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AlertWebChromeClient extends WebChromeClient {
    public AlertWebChromeClient(){
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            // The button uses the shared listener, which only dismisses the dialog.
            builder.setMessage(message).setPositiveButton("Ok", DialogDismissListener.instance);
            builder.setCancelable(false);
            builder.create().show();
            // The alert is confirmed right away, so the page's script continues without waiting
            // for the Ok tap.
            result.confirm();
        } catch (Exception ignored) {
        }
        // Returning true tells the WebView the alert was handled, so its own dialog is not shown,
        // even when building the dialog failed.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
