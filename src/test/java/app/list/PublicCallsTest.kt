package app.list

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import app.loading.MediaItem
import app.model2.ActivityHandler
import app.model2.RandomStrings
import com.blankj.utilcode.util.SizeUtils
import com.elrero.mcqglfzc.music.SkuItem
import com.example.gate.DraggableTextView
import com.zenritec.app.widget.MusicWaveDrawable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun bytes(value: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        return parcel.marshall().also { parcel.recycle() }
    }

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    private fun media(title: String?, duration: Long) = MediaItem().apply { this.title = title; this.duration = duration }

    @Test
    fun randomDigitsAreLengthPlusOneLong() {
        assertTrue(RandomStrings.INSTANCE.generateDigits(5).matches(Regex("[0-9]{6}")))
        assertEquals(21, RandomStrings.`generateDigits$default`(RandomStrings.INSTANCE, 0, 1, null).length)
        assertEquals(1, RandomStrings.INSTANCE.generateDigits(0).length)
        assertEquals("", RandomStrings.INSTANCE.generateDigits(-1))
    }

    private fun handlerOfDroppedActivity(): Pair<ActivityHandler, WeakReference<Activity>> {
        val activity = Activity()
        return ActivityHandler(activity) to WeakReference(activity)
    }

    @Test
    fun queuedMessageNeitherKeepsTheActivityNorFailsAfterIt() {
        val (handler, ref) = handlerOfDroppedActivity()
        handler.sendEmptyMessageDelayed(1, 1000)
        repeat(100) { if (ref.get() != null) { System.gc(); Thread.sleep(10) } }
        assertNull(ref.get())
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertFalse(handler.hasMessages(1))
    }

    @Test
    fun parcelsCarryEveryField() {
        val item = media("a.jpg", 1500).apply {
            setUrl("u"); setCoverUrl("c"); setProgress(0.5f); setSpeed(2f)
            setStartTime(7); setPriority(3); setSelected(true)
        }
        val back = roundTrip(item, MediaItem.CREATOR)
        assertEquals("a.jpg", back.title)
        assertEquals(1500, back.duration)
        assertArrayEquals(bytes(item), bytes(back))

        val list = ItemList().apply { title = "Camera"; setVisible(true); addItem(item); addItem(media("b.jpg", 0)) }
        val listBack = roundTrip(list, ItemList.CREATOR)
        assertEquals(listOf("a.jpg", "b.jpg"), listBack.items.map { it.title })
        assertArrayEquals(bytes(list), bytes(listBack))

        val sku = SkuItem(100, true, "$0.99", "coins_100")
        assertEquals(sku, roundTrip(sku, SkuItem.CREATOR))
        val empty = SkuItem(null, null, null, null)
        assertEquals(empty, roundTrip(empty, SkuItem.CREATOR))
    }

    @Test
    fun mediaItemsSortLongestFirstAndEqualByTitle() {
        val huge = media("h", 3_000_000_000L)
        val list = mutableListOf(media("z", 0), huge, media("m", 5))
        list.sort()
        assertEquals(listOf("h", "m", "z"), list.map { it.title })
        assertTrue(huge < media("z", 0))

        assertEquals(media("x", 1), media("x", 2))
        assertEquals(media("x", 1).hashCode(), media("x", 2).hashCode())
        assertNotEquals(media("x", 1), media("y", 1))
        assertNotEquals(media(null, 1), media(null, 1))
        assertNotEquals(media(null, 1), media("x", 1))
        val untitled = media(null, 1)
        assertEquals(untitled, untitled)
    }

    @Test
    fun dragMovesTheViewAndTapClicksIt() {
        val view = DraggableTextView(app).apply { layout(0, 0, 100, 40) }
        var clicks = 0
        view.setOnClickListener { clicks++ }
        fun touch(action: Int, x: Float, y: Float) = view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN, 50f, 20f)
        assertTrue(touch(MotionEvent.ACTION_UP, 50f, 20f))
        assertEquals(1, clicks)

        touch(MotionEvent.ACTION_DOWN, 50f, 20f)
        assertFalse(touch(MotionEvent.ACTION_MOVE, 300f, 400f))
        assertFalse(touch(MotionEvent.ACTION_UP, 300f, 400f))
        assertEquals(1, clicks)
        assertEquals(250f, view.x)
        assertEquals(380f, view.y)

        // a move within the 100 px slop still ends in a click, and the view follows it
        touch(MotionEvent.ACTION_DOWN, 300f, 400f)
        assertTrue(touch(MotionEvent.ACTION_MOVE, 390f, 400f))
        touch(MotionEvent.ACTION_UP, 390f, 400f)
        assertEquals(2, clicks)
        assertEquals(340f, view.x)
    }

    /** Records what a drawable paints into its bitmap. */
    class Recorder(bitmap: Bitmap) : Canvas(bitmap) {
        val calls = mutableListOf<String>()
        override fun drawColor(color: Int) { calls += "fill ${Integer.toHexString(color)}"; super.drawColor(color) }
        override fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float, p: Paint) {
            calls += "line $x0-$x1 at $y0-$y1 ${Integer.toHexString(p.color)}"; super.drawLine(x0, y0, x1, y1, p)
        }
        override fun drawBitmap(b: Bitmap, left: Float, top: Float, p: Paint?) {
            calls += "bitmap ${b.width}x${b.height}"; super.drawBitmap(b, left, top, p)
        }
        override fun drawBitmap(b: Bitmap, src: Rect?, dst: RectF, p: Paint?) {
            calls += "image ${b.width}x${b.height} in ${dst.toShortString()}"; super.drawBitmap(b, src, dst, p)
        }
    }

    @Test
    fun loadingDrawablePaintsFillBarThenMask() {
        val drawable = LoadingDrawable()
        val early = Recorder(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888))
        drawable.draw(early)
        assertFalse(early.calls.any { it.startsWith("bitmap") })

        drawable.setBounds(0, 0, 200, 40)
        val canvas = Recorder(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888))
        drawable.draw(canvas)
        val y = 40 - SizeUtils.dp2px(4f) / 2f
        val colors = listOf("#2c2ad8", "#ff2d7e", "#ffe23f", "#57f9ff").map { Integer.toHexString(Color.parseColor(it)) }
        assertEquals(listOf("fill ff000000") +
            colors.mapIndexed { i, c -> "line ${i * 50f}-${(i + 1) * 50f} at $y-$y $c" } +
            "bitmap 200x40", canvas.calls)
    }

    @Test
    fun musicWaveDrawableFitsTheImageUnderItsMask() {
        var waves = 0
        val wave = MusicWaveDrawable().apply {
            renderer = object : MusicWaveDrawable.Renderer {
                override fun drawWave(canvas: Canvas, bounds: Rect, data: IntArray?) { waves++ }
                override fun onFrame(bitmap: Bitmap?) {}
            }
            image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
            drawable = ColorDrawable(Color.RED)
            setBounds(0, 0, 400, 400)
        }
        fun drawn() = Recorder(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)).also { wave.draw(it) }.calls
        assertEquals(listOf("image 200x100 in [0.0,100.0][400.0,300.0]", "bitmap 400x400"), drawn())

        // portrait and square images fill the height; no mask for empty bounds; no wave while silent
        wave.image = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)
        assertEquals("image 100x200 in [100.0,0.0][300.0,400.0]", drawn()[0])
        wave.image = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        wave.setBounds(0, 0, 0, 0)
        assertEquals(listOf("image 50x50 in [0.0,0.0][0.0,0.0]"), drawn())
        assertEquals(0, waves)
    }
}
