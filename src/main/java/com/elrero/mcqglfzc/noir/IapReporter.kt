/*
 * Thin wrappers that send one analytics event per billing step. Each event is named after its step
 * and carries the same three attributes.
 */
package com.elrero.mcqglfzc.noir

import app.analytics.AnalyticsSdk

/** Reports each billing step (its sku, response code and message) to analytics. */
object IapReporter {
    fun reportConnect(sku: String?, code: Int, message: String?) = report("iap_connect", sku, code, message)

    fun reportQuery(sku: String?, code: Int, message: String?) = report("iap_query", sku, code, message)

    fun reportBillingFlow(sku: String?, code: Int, message: String?) = report("iap_billing_flow", sku, code, message)

    fun reportPurchaseUpdate(sku: String?, code: Int, message: String?) = report("iap_purchase_update", sku, code, message)

    fun reportConsume(sku: String?, code: Int, message: String?) = report("iap_consume", sku, code, message)

    fun reportAcknowledge(sku: String?, code: Int, message: String?) = report("iap_acknowledge", sku, code, message)

    /**
     * A null sku or message is sent as an empty string, so every event carries all three keys.
     */
    private fun report(event: String, sku: String?, code: Int, message: String?) =
        AnalyticsSdk.onEvent(event, mapOf("sku" to sku.orEmpty(), "code" to code, "message" to message.orEmpty()))
}
