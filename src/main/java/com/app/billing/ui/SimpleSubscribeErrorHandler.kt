package com.app.billing.ui

import com.android.billingclient.api.Purchase

internal class SimpleSubscribeErrorHandler(
    private val onError: ((Purchase?, String?) -> Unit)?,
) {
    /**
     * Reports with a null Purchase; a null onError means the error is dropped.
     */
    fun create(error: Throwable) {
        onError?.invoke(null, error.message ?: "find sku details error.")
    }
}
