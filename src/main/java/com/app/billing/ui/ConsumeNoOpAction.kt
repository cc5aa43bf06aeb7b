/*
 * A callable that does nothing, for places needing a no-argument action.
 */
package com.app.billing.ui

internal object ConsumeNoOpAction : () -> Unit {
    override fun invoke() {}
}
