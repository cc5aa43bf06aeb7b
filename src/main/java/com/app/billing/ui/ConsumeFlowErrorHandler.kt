package com.app.billing.ui

import com.android.billingclient.api.BillingResult

internal class ConsumeFlowErrorHandler(
    private val owner: PurchaseCallback,
    private val result: BillingResult
) {
    /**
     * Keeps the original purchase result, with "consume error" when the error has no message.
     */
    fun create(error: Throwable) {
        owner.flowCollector.onResult?.invoke(
            result,
            error.message ?: "consume error"
        )
    }
}
