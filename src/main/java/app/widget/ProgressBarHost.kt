package app.widget

import android.app.Dialog

/** A screen that shows a progress dialog while its page loads. */
interface ProgressBarHost {
    val progressBar: Dialog
}
