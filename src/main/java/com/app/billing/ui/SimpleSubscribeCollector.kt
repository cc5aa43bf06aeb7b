/*
 * Starts a purchase for each SkuDetails it collects through outer.buy, handing an AckCallback
 * built on this collector, whose outer and callback fields are public.
 */
package com.app.billing.ui

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

internal class SimpleSubscribeCollector(
    val outer: BillingManager,
    private val activity: Activity,
    val callback: ((Purchase?, String?) -> Unit)?
) : FlowCollector<SkuDetails> {
    override suspend fun emit(value: SkuDetails) {
        outer.buy(
            activity,
            value,
            AckCallback(this)
        )
    }
}
