/*
 * Once a script evaluation returns, fires the "open_tt_url_callback" event with the stored URL as
 * JSON, ignoring the returned value.
 */
package com.fenrofen.app.web

import android.webkit.ValueCallback

import app.callback.JsEvaluator

class OpenUrlCallback<T>(private val url: String) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        JsEvaluator.fireEventOnMain("open_tt_url_callback", """{"url":"$url"}""")
    }
}
