package com.fenrofen.app.web

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ProgressBar
import app.bridge.JsBridge
import app.callback.ActivityBroadcaster
import app.callback.BaseUrl
import app.callback.BrowserBridge
import app.callback.JsEvaluator
import app.filter.ListBridge
import app.model2.JsData
import app.pay.PayHandler
import app.widget.ProgressBarHost
import com.blankj.utilcode.util.ActivityUtils
import com.elrero.mcqglfzc.startup.EmailSender
import com.elrero.mcqglfzc.startup.SdkInitializer
import com.elrero.mcqglfzc.startup.WebViewProvider
import com.example.browser.bridge.JsHandler
import com.example.browser.gate.InAppBrowserActivity
import com.example.gate.ActivityLauncher
import com.example.gate.AlertWebChromeClient
import com.example.gate.CookieBridge
import com.billing.lifecycle.BillingLifecycle
import com.billing.lifecycle.CallbackBridge
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * The web shell: shows the page at BaseUrl and hands each message the page posts
 * ({action, callback_id, message}) to the handler of its action.
 */
class MainWebActivity : WebViewProvider(), ProgressBarHost {

    private lateinit var web: WebView

    override val progressBar: Dialog by lazy {
        Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
    }

    override fun getWebView(): WebView = web

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        web = WebView(this)
        setContentView(web)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = PageLoadClient(this)
        web.webChromeClient = AlertWebChromeClient()
        web.addJavascriptInterface(PageBridge(), BRIDGE_NAME)
        lifecycle.addObserver(BillingLifecycle.getInstance())
        progressBar.show()
        web.loadUrl(BaseUrl.getBaseUrl())
    }

    fun hideLoading() {
        progressBar.dismiss()
    }

    /** Closes the in-app browser tab of that id, if it is the one this shell opened last. */
    fun closeTab(id: String) {
        if (id == BrowserBridge.getBrowserId()) {
            ActivityUtils.finishActivity(InAppBrowserActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BROWSER_REQUEST) {
            BrowserBridge.INSTANCE.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == ActivityLauncher.instance.resultCode) {
            ActivityLauncher.instance.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        progressBar.dismiss()
        super.onDestroy()
    }

    /** The page's side: window.PurePureNative.postMessage(json). */
    inner class PageBridge {
        @JavascriptInterface
        fun postMessage(json: String) = runOnUiThread {
            val jsData: JsData<JsonElement> = Gson().fromJson(json, object : TypeToken<JsData<JsonElement>>() {}.type)
            val handler = ACTIONS[jsData.action]
            if (handler == null) {
                JsEvaluator.callJs(jsData.callbackId, false, JSONObject().put("message", "unknown action ${jsData.action}"))
            } else {
                handler.handle(jsData)
            }
        }
    }

    companion object {
        const val BRIDGE_NAME = "PurePureNative"
        const val BROWSER_REQUEST = 8008

        /** The page's action names and their handlers. */
        val ACTIONS: Map<String, JsHandler> = mapOf(
            "close" to JsBridge.instance,
            "close_tab" to ActivityBroadcaster.INSTANCE,
            "open_link" to BrowserBridge.INSTANCE,
            "status_bar_style" to ListBridge.INSTANCE,
            "pay" to PayHandler,
            "hide_loading" to CallbackBridge,
            "send_email" to EmailSender,
            "track_event" to SdkInitializer.instance,
            "start_activity" to ActivityLauncher.instance,
            "clear_cookies" to CookieBridge.instance
        )
    }
}
