package com.app.billing.ui

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

internal class SimpleSubscribeCollector(
    val billingManager: BillingManager,
    private val activity: Activity,
    val onResult: ((BillingResult?, String?) -> Unit)?
) : FlowCollector<SkuDetails> {
    /**
     * Each emitted SkuDetails launches the purchase flow; SubscribeCallback receives this
     * collector to report the outcome.
     */
    override suspend fun emit(value: SkuDetails) {
        billingManager.launchPurchaseFlow(
            activity,
            value,
            SubscribeCallback(this)
        )
    }
}
