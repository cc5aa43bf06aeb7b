/*
 * Passes each Purchase the consume flow emits to the owner's onResult callback, with a null
 * message.
 */
package com.app.billing.ui

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

internal class ConsumeFlowCollector(
    private val owner: PurchaseCallback
) : FlowCollector<Purchase> {
    override suspend fun emit(value: Purchase) {
        owner.flowCollector.onResult?.invoke(value, null)
    }
}
