/*
 * Starts a purchase for each SkuDetails it collects, calling billingManager.buy with a
 * PurchaseCallback that consumes the result or passes a non-empty message to onResult.
 */
package com.app.billing.ui

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseFlowCollector(
    val billingManager: BillingManager,
    private val activity: Activity,
    val onResult: ((Purchase?, String?) -> Unit)?
) : FlowCollector<SkuDetails> {
    override suspend fun emit(value: SkuDetails) {
        billingManager.buy(
            activity,
            value,
            PurchaseCallback(this)
        )
    }
}
