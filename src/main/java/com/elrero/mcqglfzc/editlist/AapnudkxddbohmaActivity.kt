/*
 * Editor screen, started with a picture url, a tab type and an item index. onCreate wires the
 * three tabs to currentTab, whose observer highlights the chosen tab and shows its cached or
 * freshly loaded MediaInfo list. Clicking an item goes through updateMusicItem, which fetches the
 * sound file and passes its path on. The MusicWaveDrawable is the shared hub: it holds the
 * picture, loads and plays the sound through MusicQueue, draws bars with WaveRenderer, and serves
 * as the frame source for export. generate() needs the centre to be ready and a sound chosen; it
 * then runs export() off the main thread and hands the mp4 path to DismissAndOpenTask.
 */
package com.elrero.mcqglfzc.editlist

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.view.click.ClickSelectionHelper
import app.loading.LoadingDialog
import app.resource.LayoutRes
import app.resource.ViewIds
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.elrero.mcqglfzc.R
import com.elrero.mcqglfzc.base.BaseActivity
import com.elrero.mcqglfzc.music.MediaInfo
import com.elrero.mcqglfzc.music.ResourceRepository
import com.zenritec.app.widget.MusicWaveDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jcodec.api.transcode.PixelStore
import org.jcodec.api.transcode.SinkImpl
import org.jcodec.api.transcode.VideoFrameWithPacket
import org.jcodec.codecs.wav.WavHeader
import org.jcodec.common.AudioCodecMeta
import org.jcodec.common.AudioFormat
import org.jcodec.common.Codec
import org.jcodec.common.Format
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Packet
import org.jcodec.common.model.Packet.FrameType
import org.jcodec.common.model.Picture
import org.jcodec.scale.ColorUtil
import java.io.File
import java.nio.ByteBuffer

/**
 * The editor: the picture with the selected sound's wave drawn over it, the beat, effect and music
 * lists, and the export of the preview to an mp4 in the history folder.
 */
class AapnudkxddbohmaActivity : BaseActivity() {

    companion object {
        fun start(context: Context, index: Int, type: String, url: String) {
            context.startActivity(
                Intent(context, AapnudkxddbohmaActivity::class.java)
                    .putExtra("index", index)
                    .putExtra("type", type)
                    .putExtra("url", url)
            )
        }
    }

    /** Path of the picture shown in the centre. */
    lateinit var centerSource: String
    /**
     * Becomes true only in showCenterBitmap; other classes can read it but cannot set it.
     */
    var isCenterLoaded = false
        private set
    /** Set once the centre view has drawn the picture, so the frames have a size to export. */
    private var centerReady = false
    /**
     * Lazy, so the view lookup waits until after setContentView; it is first used when generate()
     * shows the overlay.
     */
    val progressOverlay by lazy { ProgressOverlay(findViewById(R.id.fl_progress)) }
    /**
     * Kept so the failure path in generate() can dismiss the dialog it opened.
     */
    var activeDialog: LoadingDialog? = null
    val adapter = MusicAdapter()
    val currentTab = MutableLiveData<String>()
    /**
     * Cache of loaded lists by tab name. loadList fills an entry on the first request for that tab
     * and reuses it afterwards.
     */
    val lists = HashMap<String, MutableList<MediaInfo>>()
    /** The position of the item whose sound is chosen, under its tab's name. */
    val selectedIndexes = HashMap<String, Int>()
    private val waveDrawable = MusicWaveDrawable()
    private val musicQueue = MusicQueue()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_fade_edit)
        // Missing extras fall back to an empty path, the beat tab and the first item.
        centerSource = intent.getStringExtra("url") ?: ""
        val type = intent.getStringExtra("type") ?: "beat"
        val index = intent.getIntExtra("index", 0)
        waveDrawable.renderer = WaveRenderer()
        // The drawable is registered as an observer of this screen's lifecycle, so it receives its
        // lifecycle events.
        lifecycle.addObserver(waveDrawable)

        val recycler = findViewById<RecyclerView>(ViewIds.recycler)
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler.addItemDecoration(SpacingDecoration())
        recycler.adapter = adapter
        adapter.setOnItemClickListener(ItemClickListener(this))

        val tabs = mapOf("beat" to ViewIds.tv_beat, "effect" to ViewIds.tv_effect, "music" to ViewIds.tv_music)
        // A tab click only sets currentTab; the observer below does the highlighting and loading,
        // so a tab set in code behaves the same as a click.
        tabs.forEach { (name, id) -> findViewById<View>(id).setOnClickListener { currentTab.value = name } }
        currentTab.observe(this) { tab ->
            tabs.forEach { (name, id) -> findViewById<View>(id).isSelected = name == tab }
            // Loading runs in a coroutine, so quick tab changes can overlap; showTab drops any
            // result for a tab that is no longer current.
            lifecycleScope.launch { showTab(tab) }
        }
        findViewById<View>(ViewIds.iv_back).setOnClickListener { finish() }
        findViewById<View>(ViewIds.tv_generate).setOnClickListener { generate() }
        ClickSelectionHelper.bind(findViewById(ViewIds.iv_back), findViewById(ViewIds.tv_generate))

        lifecycleScope.launch { CenterImageLoader(this@AapnudkxddbohmaActivity).run() }
        lifecycleScope.launchWhenResumed {
            // The item chosen on the home screen is selected and played first, once the screen is
            // resumed: the drawable's resume() would start a player still preparing.
            val item = loadList(type).getOrNull(index)
            // currentTab must be set before updateMusicItem, which returns at once while no tab is
            // set. An index outside the list gives null, so the tab then opens with nothing
            // selected.
            currentTab.value = type
            if (item != null) {
                adapter.selectItem(index)
                updateMusicItem(index, item)
            }
        }
    }

    private suspend fun loadList(tab: String): MutableList<MediaInfo> =
        lists[tab] ?: ResourceRepository.loadMusicItems(this, tab).also { lists[tab] = it }

    private suspend fun showTab(tab: String) {
        val list = loadList(tab)
        // The tab may have changed while the list was loading, in which case the stale list is not
        // shown.
        if (currentTab.value != tab) return
        // The saved selection is restored only for this tab, and -1 means none. Because
        // updateMusicItem clears the other tabs' entries, at most one tab shows a selection.
        adapter.selectedPosition = selectedIndexes[tab] ?: -1
        adapter.a(list)
    }

    fun setCenterReady(ready: Boolean) {
        centerReady = ready
    }

    /**
     * Called with the decoded picture. The wave drawable draws that picture, so the ImageView
     * shows the picture and the bars together.
     */
    fun showCenterBitmap(bitmap: Bitmap) {
        isCenterLoaded = true
        waveDrawable.image = bitmap
        findViewById<ImageView>(ViewIds.iv_center).setImageDrawable(waveDrawable)
        waveDrawable.invalidateSelf()
    }

    /** Chooses the item's sound: gets its file, then SelectedMusicRefresher plays it. */
    fun updateMusicItem(position: Int, mediaInfo: MediaInfo) {
        val tab = currentTab.value ?: return
        val fileName = mediaInfo.data ?: return
        // Clearing first keeps a single selection across all tabs: picking item 2 under music
        // drops a choice made under beat.
        selectedIndexes.clear()
        selectedIndexes[tab] = position
        // The selected row's spinner is switched on before the sound's file is fetched.
        adapter.setLoading(true)
        lifecycleScope.launch {
            try {
                // Each emitted path is run through SelectedMusicRefresher together with the
                // position and the shared MusicQueue.
                ResourceRepository.ensureResource(this@AapnudkxddbohmaActivity, fileName).collect { path ->
                    SelectedMusicRefresher(this@AapnudkxddbohmaActivity, position, path, musicQueue).run()
                }
            } catch (e: Exception) {
                // A failed download ends the flow with its message.
                adapter.setLoading(false)
                ToastUtils.showShort("Download failed: ${e.message}")
            }
        }
    }

    private fun generate() {
        // Taps are ignored silently until the centre picture has been drawn.
        if (!centerReady) return
        if (waveDrawable.source == null) return ToastUtils.showShort("Choose a sound first")
        progressOverlay.setVisible(true)
        activeDialog = LoadingDialog().also { it.show(supportFragmentManager, "loading") }
        // Playback is paused before export reads frames from the same drawable.
        waveDrawable.pause()
        lifecycleScope.launch {
            try {
                // Encoding runs on the IO dispatcher. On success, the code continues on the main
                // thread with the file path; any exception from export lands in the catch below.
                val path = withContext(Dispatchers.IO) { export() }
                DismissAndOpenTask(this@AapnudkxddbohmaActivity, path).run()
            } catch (e: Exception) {
                progressOverlay.setVisible(false)
                activeDialog?.dismiss()
                ToastUtils.showShort("Export failed: ${e.message}")
            }
        }
    }

    /**
     * Encodes the wave drawable's frames, the frame source, to an mp4 in the folder the history lists,
     * with the sound as its audio track.
     */
    private fun export(): String {
        // The file is written under the first external media dir, in a folder named after the app,
        // with the current time in milliseconds as its name.
        val dir = "${getExternalMediaDirs().firstOrNull()?.absolutePath}${File.separator}${AppUtils.getAppName()}"
        FileUtils.createOrExistsDir(dir)
        val file = File(dir, "${System.currentTimeMillis()}.mp4")
        val source: e.e.a.i.FrameSource = waveDrawable
        waveDrawable.reset()
        // The drawable is reset and forced to render for frame reading; the finally block clears
        // both whether encoding succeeds or not.
        waveDrawable.forceRender = true
        try {
            // One frame per 33 ms of the drawable's clock.
            val fps = 30
            // The sink writes H.264 video and PCM audio in the MOV format to the file's channel.
            val sink = SinkImpl.createWithStream(NIOUtils.writableChannel(file), Format.MOV, Codec.H264, Codec.PCM)
            sink.init()
            // Frames are built as RGB and then converted to the sink's input colour space.
            val transform = ColorUtil.getTransform(ColorSpace.RGB, sink.inputColor)
            var frames = 0L
            while (source.hasNext()) {
                val frame = source.nextFrame()
                val rgb = toPicture(frame)
                val yuv = Picture.create(rgb.width, rgb.height, sink.inputColor).also { transform.transform(rgb, it) }
                // The pts and the frame number both use the count before it is incremented, with a
                // timescale of 30 and a duration of 1. For example, frame 45 starts at 1.5 s.
                val packet = Packet.createPacket(null, frames, fps, 1, frames++, FrameType.KEY, null)
                sink.outputVideoFrame(VideoFrameWithPacket(packet, PixelStore.LoanerPicture(yuv, 0)))
                // Each frame bitmap is recycled once its converted copy has been handed to the
                // sink.
                frame.recycle()
            }
            // The sound's PCM, no longer than the video, 8-bit samples widened to the 16 bits MP4 takes.
            val soundFile = File(waveDrawable.source!!)
            val wav = WavHeader.read(soundFile)
            val sound = wav.getFormat()
            // Example: 90 frames at 44100 Hz give 90 * 44100 / 30 = 132300 samples, or fewer if
            // the wav's data is shorter.
            val samples = minOf(wav.dataSize / sound.frameSize, frames * sound.sampleRate / fps)
            val bytes = sound.framesToBytes(samples.toInt())
            val data = soundFile.readBytes().copyOfRange(wav.dataOffset, wav.dataOffset + bytes)
            val wide = sound.sampleSizeInBits == 8
            val format = if (wide) AudioFormat(sound.sampleRate, 16, sound.channels, true, false) else sound
            // 8-bit wav samples are unsigned. Adding 128 to the signed byte gives the sample minus
            // 128, which becomes the high byte of a little-endian 16-bit value with a zero low
            // byte. For example, a stored 200 reads as -56, and -56 + 128 = 72.
            val pcm = if (wide) ByteArray(bytes * 2) { if (it % 2 == 0) 0 else (data[it / 2] + 128).toByte() } else data
            // A single audio packet holds the whole track, timed in samples from 0.
            val audio = Packet.createPacket(ByteBuffer.wrap(pcm), 0, sound.sampleRate, samples, 0, FrameType.KEY, null)
            sink.outputAudioPacket(audio, AudioCodecMeta.fromAudioFormat(format))
            sink.finish()
        } catch (e: Exception) {
            // The partial file is removed before the error reaches generate().
            file.delete()
            throw e
        } finally {
            waveDrawable.forceRender = false
            waveDrawable.reset()
        }
        return file.absolutePath
    }

    /** The bitmap as jcodec's RGB picture (bytes less 128), cut to even sides for the encoder. */
    private fun toPicture(bitmap: Bitmap): Picture {
        // Clearing the lowest bit rounds odd sizes down, so 641 x 481 becomes 640 x 480.
        val w = bitmap.width and 1.inv()
        val h = bitmap.height and 1.inv()
        val pixels = IntArray(bitmap.width * bitmap.height)
        // All pixels are read using the full width as the stride, while only the cropped w x h
        // region is copied below.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val picture = Picture.create(w, h, ColorSpace.RGB)
        val data = picture.getPlaneData(0)
        var k = 0
        for (y in 0 until h) {
            // The output holds interleaved R, G and B bytes, three per pixel, with rows packed at
            // the cropped width.
            for (x in 0 until w) {
                val c = pixels[y * bitmap.width + x]
                data[k++] = ((c shr 16 and 0xff) - 128).toByte()
                data[k++] = ((c shr 8 and 0xff) - 128).toByte()
                data[k++] = ((c and 0xff) - 128).toByte()
            }
        }
        return picture
    }

    class ProgressOverlay(private val view: View) {
        fun setVisible(visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** Plays a sound file through the wave drawable, which also loads the file's wave frames. */
    inner class MusicQueue {
        fun setPath(path: String) {
            // Loads both the audio and its wave frames into the drawable; play() then prepares the
            // sound and starts it.
            waveDrawable.loadMusic(path)
        }

        fun play() {
            waveDrawable.prepareAndPlay()
        }
    }

    /** Draws one wave frame (60 peaks of 0..128) as bars along the bottom of the picture. */
    private class WaveRenderer : MusicWaveDrawable.Renderer {
        private val paint = Paint().apply { color = 0xCCFF4F7A.toInt() }

        override fun drawWave(canvas: Canvas, bounds: Rect, data: IntArray?) {
            val peaks = data ?: return
            // A null frame draws no bars. Example: 60 peaks across 1080 px give 18 px bars, each
            // drawn 17 px wide to leave a 1 px gap.
            val barWidth = bounds.width().toFloat() / peaks.size
            peaks.forEachIndexed { i, peak ->
                val top = bounds.bottom - bounds.height() / 3f * peak.coerceIn(0, 128) / 128f
                val left = bounds.left + i * barWidth
                canvas.drawRect(left, top, left + barWidth - 1f, bounds.bottom.toFloat(), paint)
            }
        }

        // The picture is the drawable's own image, so no fallback frame is kept.
        override fun onFrame(bitmap: Bitmap?) {
        }
    }

    inner class MusicAdapter : e.f.a.c.a.a<MediaInfo, e.f.a.c.a.b>(LayoutRes.item_fade_edit) {
        /**
         * -1 means that no row is selected.
         */
        var selectedPosition = -1
        private var loading = false

        fun selectItem(position: Int) {
            selectedPosition = position
            // The whole list is rebound, since both the old and the new selected rows change.
            notifyDataSetChanged()
        }

        /** Shows or hides the loading mark of the selected item. */
        fun setLoading(loading: Boolean) {
            this.loading = loading
            notifyDataSetChanged()
        }

        override fun a(holder: e.f.a.c.a.b, item: MediaInfo) {
            // A row counts as selected when its adapter position equals selectedPosition.
            val selected = holder.adapterPosition == selectedPosition
            holder.a.isSelected = selected
            holder.a(ViewIds.tv_title, item.editPreview)
            // A null coin value counts as zero, so the mark shows only for positive values.
            holder.c<View>(ViewIds.iv_vip).visibility = if ((item.coins ?: 0) > 0) View.VISIBLE else View.GONE
            // The spinner appears only on the selected row, and only while loading is set.
            holder.c<View>(ViewIds.pb).visibility = if (selected && loading) View.VISIBLE else View.GONE
        }
    }
}
