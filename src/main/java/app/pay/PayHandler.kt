/*
 * Handles a purchase request from the JS bridge. It parses the message into a PurchaseItem,
 * launches the purchase through BillingLifecycle, and reports the outcome to the page through
 * JsEvaluator under the request's callbackId.
 */
package app.pay

import android.util.Base64
import app.callback.JsEvaluator
import app.model.PurchaseItem
import app.model2.JsData
import com.blankj.utilcode.util.GsonUtils
import com.billing.lifecycle.BillingLifecycle
import com.example.browser.bridge.JsHandler
import org.json.JSONObject

object PayHandler : JsHandler() {
    override fun handle(jsData: JsData<*>) {
        val item: PurchaseItem = GsonUtils.fromJson(jsData.message.toString(), PurchaseItem::class.java)
        BillingLifecycle.getInstance().launchPurchase(item.type, item.productId) { purchase, code, message ->
            val allDataJson = JSONObject()

            // Success needs code 0 and a non-null purchase. Otherwise the code and message are
            // sent back instead. A null message becomes the text "null" through toString.
            val success = if (code != null && code == 0 && purchase != null) {
                allDataJson.put("transaction", JSONObject().apply {
                    put("transaction_id", purchase.orderId)
                    put("transaction_date", purchase.purchaseTime)
                })
                // The receipt is the purchase's original JSON with the signature and a
                // subscription flag added. It is Base64-encoded without line breaks so it fits in
                // a single JSON string value.
                val receipt = JSONObject(purchase.originalJson)
                    .put("signature", purchase.signature)
                    .put("is_subscription", "subs" == item.type)
                    .toString()
                allDataJson.put("receipt_data", Base64.encodeToString(receipt.toByteArray(), Base64.NO_WRAP))

                true
            } else {
                allDataJson.put("code", code)
                allDataJson.put("message", message.toString())

                false
            }

            JsEvaluator.callJs(jsData.callbackId, success, allDataJson)
        }
    }
}
