/*
 * Hides the progress overlay, dismisses any open dialog, then opens KxvuaActivity with the path.
 */
package com.elrero.mcqglfzc.editlist

import com.elrero.mcqglfzc.coins.KxvuaActivity

internal class DismissAndOpenTask(
    private val activity: AapnudkxddbohmaActivity,
    private val path: String
) {
    fun run() {
        activity.progressOverlay.setVisible(false)
        activity.activeDialog?.dismiss()
        KxvuaActivity.start(activity, path)
    }
}
