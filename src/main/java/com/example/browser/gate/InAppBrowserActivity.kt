package com.example.browser.gate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callback.JsEvaluator
import com.elrero.mcqglfzc.base.BaseActivity

/**
 * The in-app browser: shows a page until it navigates to the app's own scheme, which is returned
 * as RESULT_OK with that URI; closing it returns RESULT_CANCELED.
 */
class InAppBrowserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        setContentView(web)
        web.settings.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null || !url.startsWith(JsEvaluator.getPackageScheme())) {
                    return false
                }
                setResult(RESULT_OK, Intent().setData(Uri.parse(url)))
                finish()
                return true
            }
        }
        web.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun start(activity: Activity, url: String, requestCode: Int) {
            val intent = Intent(activity, InAppBrowserActivity::class.java).putExtra(EXTRA_URL, url)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
