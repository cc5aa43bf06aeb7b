package com.app.billing.ui

import com.android.billingclient.api.BillingResult

internal class SimpleSubscribeErrorHandler(
    private val onError: ((BillingResult?, String?) -> Unit)?,
) {
    /**
     * Reports with a null BillingResult; a null onError means the error is dropped.
     */
    fun create(error: Throwable) {
        onError?.invoke(null, error.message ?: "find sku details error.")
    }
}
