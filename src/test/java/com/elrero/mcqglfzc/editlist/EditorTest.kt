/*
 * Robolectric tests of the editor activity, AapnudkxddbohmaActivity, and its MusicWaveDrawable.
 * They cover showing the picture, playing and selecting sounds, exporting the video, and priced
 * items that need VIP or coins. They also check how ResourceRepository fetches sound files from
 * assets or from a local ResourceServer, the drawable's frame clock, its picture fitting and its
 * redrawing after the editor closes. setUp resets the singletons and shadows the tests share:
 * UserState's VIP flag and coin balance, the player behaviour and the sound durations. tearDown
 * stops any server a test started. Work runs on background threads and posts back, so each test
 * polls the main looper through idleUntil instead of idling once.
 */
package com.elrero.mcqglfzc.editlist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import app.server.ResourceServer
import com.app.billing.ui.FadeDialogFragment
import com.blankj.utilcode.util.SPUtils
import com.bridetec.studio.coins.VipActivity
import com.elrero.mcqglfzc.coins.KxvuaActivity
import com.elrero.mcqglfzc.coins.UserState
import com.elrero.mcqglfzc.music.MediaInfo
import com.elrero.mcqglfzc.music.ResourceRepository
import com.liulishuo.okdownload.OkDownloadProvider
import com.zenritec.app.widget.MusicWaveDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jcodec.common.io.NIOUtils
import org.jcodec.containers.mp4.demuxer.MP4Demuxer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads filesDir from the current test's application.
     */
    private val files get() = app.filesDir
    private var server: ResourceServer? = null
    /**
     * Kept so a test can drive the editor's later lifecycle steps, such as pause, stop and
     * destroy, after open.
     */
    private var editor: ActivityController<AapnudkxddbohmaActivity>? = null

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(app) // utilcode would keep the previous test's application
        // The host's player and metadata know every sound as 500 ms long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // As on a device: a player started before it has a sound goes to its error state.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        // The host starts okdownload's provider and the shared storage, as a device does.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Gives getExternalMediaDirs a first entry, where the export is expected to land.
        ShadowEnvironment.addExternalDir("sdcard")
        // StatFs on the files directory reports 1000 total, free and available blocks instead of
        // none.
        ShadowStatFs.registerStats(files, 1000, 1000, 1000)
        // UserState.instance outlives a single test, so VIP is cleared here and each test starts
        // from the same state.
        UserState.instance.setVip(false)
        UserState.instance.addCoins(0) // the kept balance, published
        // Metadata is keyed by path, so only these six files under filesDir report 500 ms; a copy
        // elsewhere has no duration.
        for (name in listOf("beat_1", "beat_2", "beat_3", "music_1", "music_2", "music_3")) {
            ShadowMediaMetadataRetriever.addMetadata(
                File(files, "$name.wav").path, MediaMetadataRetriever.METADATA_KEY_DURATION, "500"
            )
        }
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        // The 30 s deadline is real time and is checked before each round; check throws with the
        // awaited thing named.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun open(type: String, index: Int): AapnudkxddbohmaActivity {
        val picture = File(files, "picture.png")
        // A fresh 200x100 PNG is written on each call, so the width of 200 seen later comes from
        // this file.
        picture.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, AapnudkxddbohmaActivity::class.java)
            .putExtra("index", index).putExtra("type", type).putExtra("url", picture.path)
        return Robolectric.buildActivity(AapnudkxddbohmaActivity::class.java, intent).setup().also { editor = it }.get()
    }

    private fun wave(activity: AapnudkxddbohmaActivity) =
        activity.findViewById<ImageView>(ViewIds.iv_center).drawable as? MusicWaveDrawable

    /** Waits for the picture, then gives the pre-draw of the frame a device draws next: the host draws none for it. */
    private fun showPicture(activity: AapnudkxddbohmaActivity) {
        idleUntil("picture") { wave(activity)?.image != null }
        activity.findViewById<ImageView>(ViewIds.iv_center).viewTreeObserver.dispatchOnPreDraw()
    }

    private fun tap(activity: AapnudkxddbohmaActivity, position: Int) {
        val recycler = activity.findViewById<RecyclerView>(ViewIds.recycler)
        // Idling before the click makes sure the row's view holder exists; idling after runs what
        // the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun serve(vararg names: String) {
        val dir = File(app.cacheDir, "served").apply { mkdirs() }
        // Each served file is 4000 bytes of a repeating 0 to 250 pattern, so a download can be
        // checked by its length.
        names.forEach { File(dir, it).writeBytes(ByteArray(4000) { i -> (i % 251).toByte() }) }
        server = ResourceServer.start(dir)
        // The repository reads the server address from this key, so files missing from the assets
        // are fetched from this server.
        SPUtils.getInstance().put("resources_url", server!!.url())
    }

    /**
     * Only the name carries meaning in these tests; unlocking lets a priced item be opened without
     * the unlock dialog.
     */
    private fun unlock(name: String) = ResourceRepository.unlockMusic(MediaInfo(0, name, null, null, null, null))

    /**
     * Plain-text toasts give their text directly; a toast with a custom view gives null there, so
     * the text is read from the view itself or its message child.
     */
    private fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { v -> (v as? TextView ?: v.findViewById(android.R.id.message))?.text?.toString() }

    @Test
    fun editorShowsPicturePlaysSelectedItemAndExportsVideo() {
        // Index 1 of the beat list is beat_2, so that is the sound expected below.
        val activity = open("beat", 1)
        showPicture(activity)
        idleUntil("sound") { wave(activity)?.source != null }
        assertEquals(200, wave(activity)!!.image!!.width)
        assertEquals(File(files, "beat_2.wav").path, wave(activity)!!.source)
        assertEquals(1, activity.adapter.selectedPosition)
        // The first item plays on opening, as a tapped one does.
        val player = MusicWaveDrawable::class.java.getDeclaredField("player").apply { isAccessible = true }.get(wave(activity)) as MediaPlayer
        idleUntil("the first item playing") { player.isPlaying }

        activity.findViewById<TextView>(ViewIds.tv_generate).performClick()
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in opened as soon as it
        // appears.
        idleUntil("video page") { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(KxvuaActivity::class.java.name, opened!!.component!!.className)
        val video = File(opened!!.getStringExtra("path")!!)
        assertEquals(File(app.getExternalMediaDirs()[0], "Photo Video Maker"), video.parentFile)
        // An MP4 file starts with a box whose type sits at bytes 4 to 7, and for a valid file that
        // type is ftyp.
        assertEquals("ftyp", String(video.readBytes().copyOfRange(4, 8)))
        // The loading dialog must be gone once the video page has opened.
        assertNull(activity.supportFragmentManager.findFragmentByTag("loading"))
        // One video track and the sound's 500 ms as the audio track.
        val movie = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video))
        assertEquals(1, movie.videoTracks.size)
        // The demuxer gives the track length in seconds, so 500 ms reads as 0.5.
        assertEquals(0.5, movie.audioTracks.single().meta.totalDuration, 0.01)
    }

    @Test
    fun tapSelectsScrollsAtTheEdgeAndPricedItemsNeedVipOrCoins() {
        val activity = open("beat", 0)
        idleUntil("beat list") { activity.adapter.data.size == 3 }
        // Ten items: the last visible one scrolls its neighbour into view when tapped.
        activity.adapter.a(MutableList(10) { activity.adapter.data[it % 2] })
        shadowOf(Looper.getMainLooper()).idle()
        val layout = activity.findViewById<RecyclerView>(ViewIds.recycler).layoutManager as LinearLayoutManager
        val last = layout.findLastVisibleItemPosition()
        tap(activity, last)
        assertEquals(last, activity.adapter.selectedPosition)
        assertEquals(last, activity.selectedIndexes["beat"])
        // After the tap the layout has scrolled by one row, so the neighbour is now the last
        // visible item.
        assertEquals(last + 1, layout.findLastVisibleItemPosition())

        // A priced beat opens the VIP screen for a user without VIP and selects nothing.
        activity.adapter.a(activity.lists["beat"])
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity, 2)
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The denied tap leaves the earlier selection in place.
        assertEquals(last, activity.adapter.selectedPosition)
    }

    @Test
    fun musicUnlockSpendsCoinsOnlyWhenTheBalanceCoversThePrice() {
        // Sets the balance to exactly 30 whatever setUp left: with 0 kept it adds 30, with 45 kept
        // it adds -15.
        UserState.instance.addCoins(30 - UserState.instance.coinsLiveData.value!!)
        val activity = open("music", 0)
        idleUntil("music list") { activity.adapter.data.size == 3 }

        tap(activity, 1) // 20 coins
        val unlock = activity.supportFragmentManager.findFragmentByTag("unlock") as FadeDialogFragment
        // The selection does not move until the unlock is confirmed in the dialog.
        assertEquals(0, activity.adapter.selectedPosition)
        unlock.requireView().findViewById<TextView>(ViewIds.tv_ok).performClick()
        idleUntil("unlocked music") { wave(activity)?.source == File(files, "music_2.wav").path }
        // 30 coins less the price of 20 leaves 10.
        assertEquals(10, UserState.instance.coinsLiveData.value)
        assertEquals(1, activity.adapter.selectedPosition)
        assertTrue(ResourceRepository.getUnlockedMusicKeys().contains("music_2.wav"))
        // Once unlocked, the list entry's price drops to zero, so a later tap needs no dialog.
        assertEquals(0, activity.lists["music"]!![1].coins)

        tap(activity, 2) // 50 coins, 10 left
        val dialog = activity.supportFragmentManager.findFragmentByTag("unlock") as FadeDialogFragment
        dialog.requireView().findViewById<TextView>(ViewIds.tv_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 10 coins cannot cover a price of 50, so the noCoins dialog opens and the balance and
        // selection stay as they were.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("noCoins") is FadeDialogFragment)
        assertEquals(10, UserState.instance.coinsLiveData.value)
        assertEquals(1, activity.adapter.selectedPosition)
        assertFalse(ResourceRepository.getUnlockedMusicKeys().contains("music_3.wav"))
    }

    private fun ensure(name: String): String {
        // Runs on the IO dispatcher while idleUntil turns the main looper, since the repository's
        // work may post back to it; await then returns at once.
        val result = GlobalScope.async(Dispatchers.IO) { ResourceRepository.ensureResource(app, name).first() }
        idleUntil(name) { result.isCompleted }
        return runBlocking { result.await() }
    }

    @Test
    fun resourcesAreReadyOnlyWithTheirFlagAndComeFromAssetsBeforeTheServer() {
        serve("beat_1.wav", "music_3.wav")
        // The file exists but has no ready flag, so the repository does not treat it as ready.
        val stale = File(files, "beat_1.wav").apply { writeText("stale") }
        assertFalse(ResourceRepository.isResourceReady(app, "beat_1.wav"))
        // A file without its flag is fetched again, and the bundled asset wins over the server.
        assertEquals(stale.path, ensure("beat_1.wav"))
        // The stale text has been replaced by the bundled asset's bytes, not by the served file's.
        assertArrayEquals(app.assets.open("beat_1.wav").readBytes(), stale.readBytes())
        assertTrue(ResourceRepository.isResourceReady(app, "beat_1.wav"))

        // Not an asset: downloaded from the resources address.
        assertEquals(File(files, "music_3.wav").path, ensure("music_3.wav"))
        // The served pattern is 4000 bytes, so this length shows the file came from the server.
        assertEquals(4000L, File(files, "music_3.wav").length())
        assertTrue(ResourceRepository.isResourceReady(app, "music_3.wav"))
    }

    private fun assertArrayEquals(a: ByteArray, b: ByteArray) = org.junit.Assert.assertArrayEquals(a, b)

    @Test
    fun aFailedDownloadLeavesNoFileAndTellsTheUser() {
        // The server starts with nothing to serve, so fetching music_3 fails.
        serve()
        // Unlocked first so that opening index 2 tries to load the sound rather than asking for
        // coins.
        unlock("music_3.wav")
        val activity = open("music", 2)
        idleUntil("download error") { latestToast()?.startsWith("Download failed") == true }
        // Neither a partial file nor a ready flag remains after the failure.
        assertFalse(File(files, "music_3.wav").exists())
        assertFalse(ResourceRepository.isResourceReady(app, "music_3.wav"))
        assertNull(wave(activity)?.source)
        // Generate without a sound only says so.
        showPicture(activity)
        activity.findViewById<TextView>(ViewIds.tv_generate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Choose a sound first", latestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("loading"))
    }

    @Test
    fun waveDrawableClockSteps33MsPerFrameAndWrapsTheWaveFrames() {
        val wav = File(files, "music_1.wav").apply { writeBytes(app.assets.open("music_1.wav").readBytes()) }
        // Registered after setUp, this 100 ms replaces the 500 ms for this path.
        ShadowMediaMetadataRetriever.addMetadata(wav.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "100")
        val seen = mutableListOf<IntArray?>()
        val drawable = MusicWaveDrawable()
        drawable.renderer = object : MusicWaveDrawable.Renderer {
            // Each wave array the drawable draws is recorded in order, for comparison with the
            // JSON frames.
            override fun drawWave(canvas: Canvas, bounds: Rect, data: IntArray?) { seen.add(data) }
            override fun onFrame(bitmap: Bitmap?) {}
        }
        // The bounds set the frame size, so each frame below is 8 pixels wide.
        drawable.setBounds(0, 0, 8, 6)
        drawable.forceRender = true
        drawable.loadMusic(wav.path)
        // The expected wave frames, one int array each, in the order the drawable should draw
        // them.
        val frames = com.google.gson.Gson().fromJson(
            app.assets.open("music/wave/music_1.json").reader().readText(), Array<IntArray>::class.java
        )
        val source: e.e.a.i.FrameSource = drawable
        val start = System.currentTimeMillis()
        while (seen.isEmpty()) { // the wave frames load in the background
            check(System.currentTimeMillis() - start < 10_000)
            // Frames keep being requested and the clock rewound until the first wave has been
            // drawn.
            drawable.reset(); source.nextFrame(); Thread.sleep(10)
        }
        drawable.reset()
        seen.clear()
        var count = 0
        while (source.hasNext()) {
            assertEquals(8, source.nextFrame().width)
            count++
        }
        // 100 ms: frames at 0, 33, 66 and 99 ms.
        assertEquals(4, count)
        for (i in 0 until 4) assertTrue(frames[i].contentEquals(seen[i]))
        drawable.reset()
        // reset rewinds the clock, so frames are available again.
        assertTrue(source.hasNext())

        // Without a duration the frames never run out, and they wrap around the wave list.
        val other = File(files, "x/music_1.wav").apply { parentFile!!.mkdirs(); writeBytes(wav.readBytes()) }
        drawable.loadMusic(other.path)
        seen.clear()
        repeat(frames.size + 1) { source.nextFrame() }
        assertTrue(source.hasNext())
        // After frames.size frames the list starts over, so the next drawn wave equals the first.
        assertTrue(frames[0].contentEquals(seen[frames.size]))
    }

    @Test
    fun waveDrawableFitsThePictureInsideItsBounds() {
        val drawn = mutableListOf<RectF>()
        // A 300x200 picture in 400x200 bounds: the scale is min(400/300, 200/200) = 1, giving
        // 300x200 at x = (400 - 300) / 2 = 50.
        val drawable = MusicWaveDrawable().apply { image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888); setBounds(0, 0, 400, 200) }
        drawable.draw(object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) { drawn.add(RectF(dst)) }
        })
        // Wider than tall, but narrower than the bounds in proportion: it fills the height, centred.
        assertEquals(RectF(50f, 0f, 350f, 200f), drawn.single())
    }

    @Test
    fun aSoundPreparedAfterPauseStopsRedrawingOnceTheEditorCloses() {
        val activity = open("beat", 1)
        idleUntil("sound") { wave(activity)?.source != null }
        val drawable = wave(activity)!!
        // Pausing first means the sound is prepared while the editor is no longer in front.
        editor!!.pause()
        drawable.prepareAndPlay()
        // Idling lets the prepare complete, so redrawing has already started before the editor is
        // torn down.
        shadowOf(Looper.getMainLooper()).idle() // the prepare completes and redrawing starts
        editor!!.stop().destroy()
        var redraws = 0
        drawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { redraws++ }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        // 300 ms of looper time would allow about nine 33 ms frames, so any remaining redraw loop
        // would show up in the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(0, redraws)
    }
}
