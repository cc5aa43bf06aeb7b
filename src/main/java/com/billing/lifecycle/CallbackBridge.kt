/*
 * Handles a JS bridge call by posting a main-thread task that hides the top MainWebActivity's
 * loading view, then reports success to the call's callback ID.
 */
package com.billing.lifecycle

import android.os.Handler
import android.os.Looper
import app.callback.JsEvaluator
import app.model2.JsData
import com.blankj.utilcode.util.ActivityUtils
import com.fenrofen.app.web.MainWebActivity
import com.example.browser.bridge.JsHandler

object CallbackBridge : JsHandler() {
    override fun handle(jsData: JsData<*>) {
        Handler(Looper.getMainLooper()).post {
            (ActivityUtils.getTopActivity() as MainWebActivity).hideLoading()
        }
        JsEvaluator.callJs(jsData.callbackId, true)

    }
}
