package com.app.billing.ui

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseFlowCollector(
    val billingManager: BillingManager,
    private val activity: Activity,
    val onResult: ((BillingResult?, String?) -> Unit)?
) : FlowCollector<SkuDetails> {
    /**
     * Each emitted SkuDetails starts a purchase; PurchaseCallback reaches billingManager and
     * onResult back through this collector.
     */
    override suspend fun emit(value: SkuDetails) {
        billingManager.launchPurchaseFlow(
            activity,
            value,
            PurchaseCallback(this)
        )
    }
}
