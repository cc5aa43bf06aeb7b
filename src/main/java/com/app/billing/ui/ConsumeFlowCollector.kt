package com.app.billing.ui

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.flow.FlowCollector

internal class ConsumeFlowCollector(
    private val owner: PurchaseCallback
) : FlowCollector<BillingResult> {
    /**
     * Each consume result goes to onResult with a null message; a null onResult drops it.
     */
    override suspend fun emit(value: BillingResult) {
        owner.flowCollector.onResult?.invoke(value, null)
    }
}
