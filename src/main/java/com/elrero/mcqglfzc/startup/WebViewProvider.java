/*
 * Base activity whose subclasses supply the WebView they host.
 */
package com.elrero.mcqglfzc.startup;

import android.webkit.WebView;

import com.elrero.mcqglfzc.base.BaseActivity;

public abstract class WebViewProvider extends BaseActivity {

    public abstract WebView getWebView();

}
