package com.app.billing.ui

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

internal class SkuDetailsFetcher(
    private val skuParams: () -> SkuDetails?
) {
    /**
     * A null from skuParams throws, so collectors get an error instead of a value.
     */
    suspend fun fetch(collector: FlowCollector<SkuDetails>) {
        // The value is read when the flow is collected, not when this is created.
        collector.emit(skuParams() ?: throw NullPointerException())
    }
}
