package com.app.billing.ui

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PurchaseCallback(
    val flowCollector: PurchaseFlowCollector,
) : (Purchase?, String?) -> Unit {
    override fun invoke(result: Purchase?, token: String?) {
        // No error message: go on and consume the purchase.
        if (token.isNullOrEmpty()) {
            // Consuming suspends, so it runs in a new coroutine and invoke returns at once.
            GlobalScope.launch {
                PurchaseConsumeRunner(
                    this@PurchaseCallback,
                    result
                ).run()
            }
        } else {
            // A non-empty token is passed on as the message, with no Purchase.
            flowCollector.onResult?.invoke(null, token)
        }
    }
}
