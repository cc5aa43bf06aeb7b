package app.common.core.view.click

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives views a pressed look: a view is dimmed while a finger is down on it. The touch is not
 * consumed, so clicks still reach the view.
 */
object ClickSelectionHelper {
    private const val PRESSED_ALPHA = 0.6f

    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun bind(vararg views: View?) {
        views.filterNotNull().forEach { view ->
            view.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
                }
                false
            }
        }
    }
}
