/*
 * A callable that does nothing, for places needing a no-argument action.
 */
package com.app.billing.ui

internal object SkuDetailsNoOpAction : () -> Unit {
    override fun invoke() {}
}
