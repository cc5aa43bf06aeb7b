package com.elrero.mcqglfzc.startup;

import android.webkit.WebView;

import com.example.app.noir.BaseActivity;

public abstract class WebViewProvider extends BaseActivity {

    public abstract WebView getWebView();

}
