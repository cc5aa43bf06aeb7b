/*
 * Consumes a purchase by collecting the billing manager's consume flow; emitted purchases and
 * upstream errors both reach the callback's onResult, errors via ConsumeFlowErrorHandler.
 */
package com.app.billing.ui

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.catch

internal class PurchaseConsumeRunner(
    private val owner: PurchaseCallback,
    private val result: Purchase?
) {
    @OptIn(InternalCoroutinesApi::class)
    suspend fun run() {
        owner.flowCollector.billingManager.consumeFlow(result)
            .catch { error ->
                ConsumeFlowErrorHandler(owner, result).create(error)
            }
            .collect(ConsumeFlowCollector(owner))
    }
}
