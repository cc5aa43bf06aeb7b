/*
 * Reports a consume-flow failure through the owner's onResult, keeping the purchase being consumed
 * and the error message or a fixed text.
 */
package com.app.billing.ui

import com.android.billingclient.api.Purchase

internal class ConsumeFlowErrorHandler(
    private val owner: PurchaseCallback,
    private val result: Purchase?
) {
    fun create(error: Throwable) {
        owner.flowCollector.onResult?.invoke(
            result,
            error.message ?: "consume error"
        )
    }
}
