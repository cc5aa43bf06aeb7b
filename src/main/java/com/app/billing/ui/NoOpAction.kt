/*
 * Does nothing when invoked; usable wherever a () -> Unit is required.
 */
package com.app.billing.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
