/*
 * Drives a WebView's page lifecycle: it shows the host's progress bar when a page starts loading,
 * dismisses it when the page finishes, logs load errors and sets the user agent before each
 * navigation. Both shouldOverrideUrlLoading overloads apply the same rule, a fixed mobile Chrome
 * string for any URL containing "google" and the WebView default otherwise, then return the base
 * class decision. The error callbacks only log and leave the progress bar alone.
 */
package com.fenrofen.app.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.LogUtils

import app.widget.ProgressBarHost

class PageLoadClient(private val progressBarHost: ProgressBarHost) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBarHost.progressBar.dismiss()
        LogUtils.d("MAIN-->", "onPageFinished", view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBarHost.progressBar.show()
        LogUtils.d("MAIN-->", "onPageStarted", view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        LogUtils.d("MAIN-->", "onReceivedError2", view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        LogUtils.d("MAIN-->", "onReceivedError1", view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        LogUtils.d("MAIN-->", "shouldOverrideUrlLoading", view?.url, request)
        // Google pages get a fixed mobile Chrome user agent, all others the WebView default.
        if (request?.url?.toString()?.contains("google") == true) {
            view?.settings?.userAgentString = "Mozilla/5.0 (Linux; Android 9; 16s) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.106 Mobile Safari/537.36"
        } else {
            // Assigning null restores the WebView's default user agent, so a non-Google navigation
            // undoes an earlier Google override.
            view?.settings?.userAgentString = null
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Platform versions before API 24 call this string overload instead of the request overload,
     * so it repeats the same user agent rule.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        LogUtils.d("MAIN-->", "shouldOverrideUrlLoading", view, url)
        // contains is case-sensitive, so a URL with "Google" only in capitals keeps the default
        // agent.
        if (url?.contains("google") == true) {
            view?.settings?.userAgentString = "Mozilla/5.0 (Linux; Android 9; 16s) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.106 Mobile Safari/537.36"
        } else {
            view?.settings?.userAgentString = null
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
