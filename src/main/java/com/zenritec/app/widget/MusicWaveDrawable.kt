/*
 * Plays one audio file and draws, on each frame, a fitted still image, the matching GIF frame, a
 * precomputed wave frame handed to a Renderer, and last a white mask cut to the shape of drawable.
 * On-screen drawing and off-screen export share the drawFrame path. On screen, a Main-thread loop
 * invalidates about every 30 ms while playing; export goes through nextFrame and hasNext, which
 * step the shared frameIndex and elapsed counters. loadMusic must run before prepareAndPlay, since
 * playback reads source and the wave frames load into frames on an IO coroutine. Lifecycle events
 * pause, resume and release the player and the refresh loop.
 */
package com.zenritec.app.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.elrero.mcqglfzc.music.ResourceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.io.InputStream

class MusicWaveDrawable() :
    Drawable(), LifecycleObserver, e.e.a.i.FrameSource {

    /**
     * Used only by loadMusic to read the duration, and released in release().
     */
    private val mediaMetadataRetriever = MediaMetadataRetriever()
    /**
     * Duration in milliseconds; it stays 0 when the metadata is missing or not numeric, and then
     * hasNext is always true.
     */
    private var duration = 0L

    var image: Bitmap? = null
    var gif: GifDrawable? = null

    /**
     * Setting a renderer hands it fallbackBitmap at once, which may be null; assigning null makes
     * no call.
     */
    var renderer: Renderer? = null
        set(value) {
            field = value
            value?.onFrame(fallbackBitmap)
        }

    private val player = MediaPlayer()
    /**
     * Lets the wave be drawn while the player is not playing, so exported frames can still carry
     * it.
     */
    var forceRender = false
    var source: String? = null
        private set
    private var musicJob: Job? = null
    private var refreshJob: Job? = null
    var fallbackBitmap: Bitmap? = null
    /**
     * One IntArray per wave frame, parsed from an asset; the IO coroutine replaces the whole list
     * rather than changing it in place.
     */
    private var frames: List<IntArray> = ArrayList()
    private var visualizerEnabled = false
    private lateinit var visualizer: Visualizer
    private var waveData: ByteArray? = null
    private var waveJson = JSONArray()
    var drawable: Drawable? = null
    /**
     * Both draw and nextFrame read and increment this index, so interleaving them skips frames in
     * each sequence.
     */
    private var frameIndex = 0
    /**
     * Only nextFrame advances this and only hasNext reads it; reset() zeroes it.
     */
    private var elapsed = 0L
    /**
     * Rebuilt on every bounds change; it is null when there is no drawable or the bounds are
     * empty.
     */
    private var overlayBitmap: Bitmap? = null

    init {

        // The lateinit visualizer is created only under this flag, so every later use is guarded
        // by the same flag.
        if (visualizerEnabled) {
            visualizer = Visualizer(player.audioSessionId)
            visualizer.enabled = false
            visualizer.captureSize = Visualizer.getCaptureSizeRange()[1]
            var lastTime = System.currentTimeMillis()
            // Captures waveform data only (true, false), at half the maximum rate plus 1200
            // millihertz.
            visualizer.setDataCaptureListener(
                object : Visualizer.OnDataCaptureListener {
                    override fun onWaveFormDataCapture(
                        visualizer: Visualizer,
                        bytes: ByteArray,
                        samplingRate: Int
                    ) {
                        lastTime = System.currentTimeMillis()
                        // Keeps only the latest capture; drawFrame slices it when recording peaks.
                        waveData = bytes
                    }

                    override fun onFftDataCapture(
                        visualizer: Visualizer,
                        bytes: ByteArray,
                        samplingRate: Int
                    ) {
                    }
                },
                Visualizer.getMaxCaptureRate() / 2 + 1200, true, false
            )
            visualizer.enabled = true
        }
    }

    // Renders the next frame off-screen; each frame advances 33 ms.
    override fun nextFrame(): Bitmap {
        val bitmap = drawFrame(null, frameIndex)
        elapsed += 33L
        frameIndex++
        return bitmap!!
    }

    /**
     * With a null canvas it allocates an RGB_565 bitmap of the bounds size, draws into it and
     * returns it; with a canvas it draws there and returns null. Layers go image, GIF, wave,
     * overlay, each covering the ones before. Empty bounds make Bitmap.createBitmap throw on the
     * null-canvas path.
     */
    private fun drawFrame(canvas: Canvas?, index: Int): Bitmap? {
        val width = bounds.width()
        val height = bounds.height()
        val bitmap = if (canvas == null) {
            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        } else {
            null
        }
        val canvasToUse = canvas ?: Canvas(bitmap!!)
        image?.let {
            val thumbnailWidth = it.width.toFloat()
            val thumbnailHeight = it.height.toFloat()
            var left = 0f
            var top = 0f
            val destWidth: Float
            val destHeight: Float
            // Fits the image inside the bounds and keeps its aspect ratio. A 200x100 image in
            // 400x400 bounds becomes 400x200 with top = 100. An image no wider than the bounds, in
            // proportion, takes the else branch and fills the height.
            if (thumbnailWidth / thumbnailHeight > width.toFloat() / height) {
                destWidth = width.toFloat()
                destHeight = thumbnailHeight * (destWidth / thumbnailWidth)
                top = (height - destHeight) / 2
            } else {
                destHeight = height.toFloat()
                destWidth = thumbnailWidth * (destHeight / thumbnailHeight)
                left = (width - destWidth) / 2
            }
            val destRect = RectF(left, top, left + destWidth, top + destHeight)
            canvasToUse.drawBitmap(it, null, destRect, null)
        }
        gif?.let {
            it.setBounds(bounds)
            // The modulo loops the GIF: with 10 frames, index 23 shows frame 3.
            it.seekToFrameAndGet(index % it.numberOfFrames)?.let { bitmap ->
                canvasToUse.drawBitmap(bitmap, null, bounds, null)
            }
        }
        renderer?.let {
            if (player.isPlaying || forceRender) {
                if (frames.isNotEmpty()) {
                    // The wave loops the same way: with 100 frames, index 250 draws frame 50;
                    // getOrNull passes null only if the list changes size between the check and
                    // the read.
                    it.drawWave(canvasToUse, bounds, frames.getOrNull(index % frames.size))
                    if (visualizerEnabled) {
                        // Record the peak amplitude of each of 60 waveform slices
                        var jsonArray = JSONArray()
                        // A 1024-byte capture gives pieceSize 17, so the slices cover bytes 0 to
                        // 1019 and the last 4 are ignored. With no data or fewer than 60 bytes,
                        // every slice's max is null.
                        var pieceSize = (waveData?.size ?: 0) / 60
                        for (i in 0 until 60) {
                            val max = waveData?.filterIndexed { index, byte ->
                                index >= i * pieceSize && index < minOf(
                                    (i + 1) * pieceSize,
                                    waveData!!.size
                                )
                            }?.map {
                                Math.abs(it.toInt())
                            }?.maxOrNull()
                            jsonArray.put(max)
                        }
                        // One array per drawn frame accumulates here until the completion listener
                        // writes it to a file.
                        waveJson.put(jsonArray)
                    }
                }
            }
        }
        overlayBitmap?.let {
            // Drawn at the canvas origin, not at bounds.left and bounds.top.
            canvasToUse.drawBitmap(it, 0f, 0f, null)
        }
        return bitmap
    }

    /**
     * Alpha is ignored, and so is a color filter below.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSPARENT

    override fun hasNext(): Boolean {
        // With duration 5000, frames are produced at elapsed 0, 33, … 4983 (152 frames); at 5016
        // this turns false.
        return if (duration <= 0L) true else elapsed <= duration
    }

    fun loadMusic(source: String) {
        this.source = source
        mediaMetadataRetriever.setDataSource(this.source)
        val duration =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                ?: 0L
        this.duration = duration
        // Only frameIndex restarts here; elapsed keeps its value until reset() is called.
        frameIndex = 0

        // Any earlier load job is cancelled before the new one starts.
        musicJob?.cancel()
        musicJob = GlobalScope.launch(Dispatchers.IO) {
            var `in`: InputStream? = null
            try {
                `in` = Utils.getApp()
                    .assets
                    .open("music/wave/${FileUtils.getFileNameNoExtension(source)}.json")
                // Any failure is swallowed and leaves frames empty, so no other source's wave is
                // drawn.
                frames = ResourceRepository.gson.fromJson(
                    ConvertUtils.inputStream2String(`in`, "utf-8"),
                    object : TypeToken<MutableList<IntArray>>() {}.type
                )
            } catch (e: Exception) {
                frames = ArrayList()
            } finally {
                try {
                    `in`?.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // Each invalidation from the refresh loop draws one frame and advances the index.
        drawFrame(canvas, frameIndex++)
    }

    fun prepareAndPlay() {
        // Each playback starts a fresh recording of peaks.
        waveJson = JSONArray()
        // Stop and reset return the player to idle, which setDataSource requires before a new
        // source.
        player.stop()
        player.reset()
        source?.let {
            player.setDataSource(it)
            player.prepareAsync()
            // Looping is turned off in visualizer mode so the completion listener can fire and
            // save the recording.
            player.isLooping = !visualizerEnabled
            player.setOnCompletionListener {
                if (visualizerEnabled) {
                    visualizer.enabled = false
                    FileIOUtils.writeFileFromString(
                        Utils.getApp().filesDir.absolutePath + File.separator + FileUtils.getFileNameNoExtension(source!!) + ".json",
                        waveJson.toString()
                    )
                    ToastUtils.showShort("already saved")
                }
            }
            // Preparation is asynchronous, so playback and the refresh loop start only once this
            // listener runs.
            player.setOnPreparedListener {
                player.start()
                if (visualizerEnabled) {
                    visualizer.enabled = true
                }
                startRefresh()
            }
        }
    }

    // White overlay with the drawable's opaque shape cut out
    private fun createMask(bounds: Rect): Bitmap? {
        return if (drawable != null
            && bounds.width() > 0
            && bounds.height() > 0
        ) {
            Bitmap.createBitmap(
                bounds.width(),
                bounds.height(),
                Bitmap.Config.ARGB_8888
            ).apply {
                val canvas = Canvas(this)
                val paint = Paint()
                canvas.drawBitmap(
                    createContentBitmap(bounds),
                    0f,
                    0f,
                    paint
                )
                // SRC_OUT keeps the white only where the drawable left pixels transparent, so its
                // opaque shape becomes a hole and partial alpha gives partial white.
                paint.xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                canvas.drawBitmap(
                    createWhiteBitmap(bounds),
                    0f,
                    0f,
                    paint
                )
            }
        } else {
            null
        }
    }

    private fun createContentBitmap(bounds: Rect): Bitmap {
        return Bitmap.createBitmap(
            bounds.width(),
            bounds.height(),
            Bitmap.Config.ARGB_8888
        ).also {
            val canvas = Canvas(it)
            // This sets the bounds on the shared drawable itself, not on a copy.
            drawable?.setBounds(bounds)
            drawable?.draw(canvas)
        }
    }

    private fun createWhiteBitmap(bounds: Rect): Bitmap {
        return Bitmap.createBitmap(
            bounds.width(),
            bounds.height(),
            Bitmap.Config.ARGB_8888
        ).also {
            Canvas(it).apply {
                drawColor(0xffffffff.toInt())
            }
        }
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        // Any later bounds change replaces the mask, and the old bitmap is dropped rather than
        // recycled.
        overlayBitmap = createMask(bounds!!)
    }

    // Redraws about every 30 ms until cancelled
    private fun startRefresh() {
        refreshJob?.cancel()
        // The Main dispatcher keeps invalidateSelf on the UI thread; the loop ends only when the
        // job is cancelled.
        refreshJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                invalidateSelf()
                delay(30)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        // Resuming restarts the refresh loop and the visualizer only if the player was not already
        // playing.
        if (!player.isPlaying) {
            player.start()
            startRefresh()
            if (visualizerEnabled) {
                visualizer.enabled = true
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        if (player.isPlaying) {
            player.pause()
            if (visualizerEnabled) {
                visualizer.enabled = false
            }
        }
        // The refresh loop is cancelled even when the player was already paused.
        refreshJob?.cancel()
    }

    /**
     * Unlike pause(), this leaves the refresh loop running, so frames keep redrawing; the wave
     * still shows only with forceRender.
     */
    fun pausePlayer() {
        if (player.isPlaying) {
            player.pause()
            if (visualizerEnabled) {
                visualizer.enabled = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Any exception here is swallowed, and the releases after the throwing call are skipped.
        try {
            if (visualizerEnabled) {
                visualizer.release()
            }
            player.release()
            mediaMetadataRetriever.release()
            musicJob?.cancel()
            refreshJob?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Rewinds both export counters so hasNext and nextFrame start again from zero.
     */
    fun reset() {
        elapsed = 0L
        frameIndex = 0
    }

    /**
     * drawWave is called only while playing or forced and with frames loaded; onFrame runs each
     * time a renderer is assigned.
     */
    interface Renderer {
        fun drawWave(canvas: Canvas, bounds: Rect, data: IntArray?)
        fun onFrame(bitmap: Bitmap?)
    }
}
