package com.elrero.mcqglfzc.editlist

internal class SelectedMusicRefresher(
    private val activity: AapnudkxddbohmaActivity,
    private val position: Int,
    private val path: String,
    private val queue: AapnudkxddbohmaActivity.MusicQueue
) {
    fun run() {
        val idx = activity.selectedIndexes[activity.currentTab.value]
        // Plays only if this position is still the selected item of the current tab; otherwise the path is
        // dropped.
        if (idx != null && position == idx) {
            activity.adapter.setLoading(false)
            queue.setPath(path)
            queue.play()
        }
    }
}
