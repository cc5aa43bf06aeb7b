package app.common.core.view.click

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickSelectionHelperTest {

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    @Test
    fun pressedViewIsDimmedUntilReleasedAndKeepsItsTouch() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 10, 10)
        view.setOnClickListener { }
        ClickSelectionHelper.bind(view, null)

        touch(view, MotionEvent.ACTION_DOWN)
        assertEquals(0.6f, view.alpha)
        // The touch is left to the view itself, which marks itself pressed on its way to a click.
        assertTrue(view.isPressed)
        touch(view, MotionEvent.ACTION_UP)
        assertEquals(1f, view.alpha)
    }
}
