package com.video.maker.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.app.billing.ui.CoinShopActivity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.bramerel.gallery.album.AlbumActivity
import com.bridetec.studio.coins.VipActivity
import com.elrero.mcqglfzc.coins.UserState
import com.elrero.mcqglfzc.editlist.AapnudkxddbohmaActivity
import com.elrero.mcqglfzc.music.ResourceRepository
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // UserState and SPUtils outlive one test's application: start every test from a new user.
        Utils.init(RuntimeEnvironment.getApplication())
        SPUtils.getInstance("user_state").clear()
        SPUtils.getInstance("fade_unlock_music").clear()
        UserState.setVip(false)
        UserState.addCoins(0)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { items() == listOf("beat_1.wav", "beat_2.wav", "beat_3.wav") }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun items() = activity.adapter.data.map { it.data }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun showTab(tab: Int, first: String) {
        click(tab)
        waitFor { items().firstOrNull() == first }
    }

    private fun clickItem(position: Int) {
        val grid = activity.findViewById<RecyclerView>(ViewIds.recycler_show)
        waitFor { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog(tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun dialogTitle(tag: String) =
        dialog(tag)!!.requireDialog().findViewById<TextView>(ViewIds.tv_title).text.toString()

    private fun pressOk(tag: String) {
        dialog(tag)!!.requireDialog().findViewById<View>(ViewIds.tv_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextStarted(): String? = shadowOf(activity).nextStartedActivity?.component?.className

    private fun picture(width: Int, height: Int): String {
        val file = File(tmp.root, "${width}x$height.png")
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return file.absolutePath
    }

    private fun returnFromAlbum(path: String) {
        shadowOf(activity).receiveResult(
            Intent(activity, AlbumActivity::class.java), Activity.RESULT_OK, Intent().putExtra("path", path)
        )
    }

    @Test
    fun effectTabMovesTheIndicatorAndAPictureFromTheAlbumOpensTheEditor() {
        showTab(ViewIds.tv_effect, "effect_1.wav")
        val indicator = activity.findViewById<View>(ViewIds.imageView7).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ViewIds.tv_effect, indicator.topToTop)
        assertEquals(ViewIds.tv_effect, indicator.bottomToBottom)

        clickItem(1)
        assertNull(dialog("unlock"))
        assertEquals(AlbumActivity::class.java.name, nextStarted())

        returnFromAlbum(picture(300, 400))
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(AapnudkxddbohmaActivity::class.java.name, editor.component!!.className)
        assertEquals("effect", editor.getStringExtra("type"))
        assertEquals(1, editor.getIntExtra("index", -1))
        assertTrue(editor.getStringExtra("url")!!.endsWith("300x400.png"))
    }

    @Test
    fun pricedMusicIsUnlockedWithEnoughCoinsAndOffersTheStoreWithTooFew() {
        UserState.addCoins(30)
        showTab(ViewIds.tv_music, "music_1.wav")

        // Enough: music_2 costs 20, is kept unlocked and opens the album.
        clickItem(1)
        assertEquals("Pay 20 coins to unlock the music", dialogTitle("unlock"))
        pressOk("unlock")
        waitFor { activity.adapter.data[1].coins == 0 }
        assertEquals(10, UserState.coinsLiveData.value)
        assertEquals(listOf("music_2.wav"), ResourceRepository.getUnlockedMusicKeys())
        assertEquals(AlbumActivity::class.java.name, nextStarted())

        // Too few: music_3 costs 50; nothing is spent or unlocked, the store is offered.
        clickItem(2)
        assertEquals("Pay 50 coins to unlock the music", dialogTitle("unlock"))
        pressOk("unlock")
        assertEquals(10, UserState.coinsLiveData.value)
        assertEquals(listOf("music_2.wav"), ResourceRepository.getUnlockedMusicKeys())
        assertNull(nextStarted())
        pressOk("noCoins")
        assertEquals(CoinShopActivity::class.java.name, nextStarted())
    }

    @Test
    fun pricedBeatNeedsVipAndFreeBeatOpensTheAlbum() {
        clickItem(0)
        assertNull(dialog("unlock"))
        assertEquals(AlbumActivity::class.java.name, nextStarted())

        clickItem(2)
        assertNull(dialog("unlock"))
        assertEquals(VipActivity::class.java.name, nextStarted())

        // Becoming VIP reloads the list with every beat free, and the priced one opens the album.
        UserState.setVip(true)
        waitFor { activity.adapter.data[2].coins == 0 }
        clickItem(2)
        assertEquals(AlbumActivity::class.java.name, nextStarted())
    }

    @Test
    fun aspectCheckKeepsItsEdgesAndRefusedPicturesOnlyToast() {
        runBlocking {
            assertTrue(activity.isAspectAllowed(picture(450, 1000)))
            assertFalse(activity.isAspectAllowed(picture(449, 1000)))
            assertTrue(activity.isAspectAllowed(picture(215, 100)))
            assertFalse(activity.isAspectAllowed(picture(216, 100)))
        }

        click(ViewIds.tv_album)
        assertEquals(AlbumActivity::class.java.name, nextStarted())
        returnFromAlbum(picture(420, 1000))
        // utilcode's toast shows its text in a view of its own.
        waitFor { ShadowToast.shownToastCount() == 1 }
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("The picture size is not supported yet", toast.text.toString())
        assertNull(nextStarted())
    }
}
