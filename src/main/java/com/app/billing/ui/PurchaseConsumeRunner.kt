package com.app.billing.ui

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.flow.catch

internal class PurchaseConsumeRunner(
    private val owner: PurchaseCallback,
    private val result: BillingResult
) {
    /**
     * Consume errors reach onResult; catch covers only upstream failures, not those thrown by the
     * collector.
     */
    suspend fun run() {
        owner.flowCollector.billingManager.consumeFlow(result)
            .catch { error ->
                ConsumeFlowErrorHandler(owner, result).create(error)
            }
            .collect(ConsumeFlowCollector(owner))
    }
}
