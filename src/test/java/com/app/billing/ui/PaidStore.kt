package com.app.billing.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/** Test-only store that takes payment: the tests put it in BillingClient.responder. */
class PaidStore : BillingClient.Responder() {
    /** The outcome of a purchase flow, the codes consume and acknowledge answer, and what the user owns. */
    var purchaseCode = BillingResponseCode.OK
    var consumeCode = BillingResponseCode.OK
    var acknowledgeCode = BillingResponseCode.OK
    val owned = mutableListOf<Purchase>()
    /** The tokens consumed and acknowledged, and the looper each billing flow was launched on. */
    val consumed = mutableListOf<String>()
    val acknowledged = mutableListOf<String>()
    val launchLoopers = mutableListOf<Looper?>()

    override fun connect() = BillingResult(BillingResponseCode.OK, "")

    override fun querySkuDetails(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK, ""),
            params.skusList.map { SkuDetails("{\"productId\":\"$it\",\"type\":\"${params.skuType}\"}") })

    // The purchase outcome comes later, as the store reports it once the user has paid or not.
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams, listener: PurchasesUpdatedListener): BillingResult {
        launchLoopers += Looper.myLooper()
        Handler(Looper.getMainLooper()).post {
            val bought = if (purchaseCode == BillingResponseCode.OK) listOf(purchase(params.sku)) else null
            listener.onPurchasesUpdated(BillingResult(purchaseCode, if (purchaseCode == BillingResponseCode.ITEM_ALREADY_OWNED) "Item already owned" else ""), bought)
        }
        return BillingResult(BillingResponseCode.OK, "")
    }

    override fun queryPurchases(skuType: String) = Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK, ""), owned)

    override fun consume(purchaseToken: String) = BillingResult(consumeCode, "").also { consumed += purchaseToken }

    override fun acknowledge(purchaseToken: String) = BillingResult(acknowledgeCode, "").also { acknowledged += purchaseToken }

    companion object {
        fun purchase(sku: String) = Purchase("{\"productId\":\"$sku\",\"purchaseToken\":\"token-$sku\",\"purchaseState\":0}", "")
    }
}
