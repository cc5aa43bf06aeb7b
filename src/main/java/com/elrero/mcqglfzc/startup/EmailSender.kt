/*
 * Handles a JavaScript bridge call by turning its message into an email draft, opening a chooser
 * of mail apps and reporting the outcome to the caller's callback.
 */
package com.elrero.mcqglfzc.startup

import android.content.Intent
import android.net.Uri
import app.callback.JsEvaluator
import app.model.EmailMessage
import app.model2.JsData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.example.browser.bridge.JsHandler
import org.json.JSONObject

object EmailSender : JsHandler() {

    override fun handle(jsData: JsData<*>) {
        // The payload is serialised to JSON and parsed again to turn the generic message into
        // EmailMessage fields.
        val emailMessage = GsonUtils.fromJson(GsonUtils.toJson(jsData.message), EmailMessage::class.java)
        val emailIntent = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
        // A mailto: URI with ACTION_SENDTO limits the chooser to apps that handle mailto links.
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailMessage.toRecipients.toTypedArray())
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailMessage.subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage.messageBody)
        val chooser = Intent.createChooser(emailIntent, "Choose Email Client")
        // The result is 1 when ActivityUtils reports that the chooser started and 0 otherwise,
        // while the callback success flag is always true.
        val result =
            if (ActivityUtils.startActivity(chooser)) 1 else 0
        val returnData = JSONObject()
        returnData.put("result", result)
        JsEvaluator.callJs(jsData.callbackId, true, returnData)
    }


}
