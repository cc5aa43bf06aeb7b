/*
 * Cancels the given producer with the error's message, or a fixed text when that is null.
 */
package com.app.billing.ui

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal class SkuDetailsErrorHandler(
    private val producer: ProducerScope<*>,
) {
    fun create(error: Throwable) {
        producer.cancel(error.message ?: "connect error")
    }
}
