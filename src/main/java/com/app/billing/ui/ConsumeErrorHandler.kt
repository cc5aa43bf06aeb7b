/*
 * Ends a producer by cancelling its scope with the error's message, or a fixed text when null.
 */
package com.app.billing.ui

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal class ConsumeErrorHandler(
    private val producer: ProducerScope<*>,
) {
    fun create(error: Throwable) {
        producer.cancel(error.message ?: "connect error")
    }
}
