/*
 * Robolectric tests that drive the album picker, the camera capture path, the routing of activity
 * results, the album loader's grouping and the video history screen. FakeMediaStore answers media
 * queries from the companion's rows, which media sets before registering the provider, so a test
 * must call media before the screen or loader queries. The activities load on background threads
 * and post back to the main looper, so the tests poll with idleUntil rather than idling once.
 * historyDir derives the history folder from the first external media dir and the app's label, the
 * same folder the history screen lists.
 */
package com.bramerel.gallery.album

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import app.photo.resources.R
import com.app.billing.ui.FadeHistoryActivity
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UtilsFileProvider
import com.blankj.utilcode.util.UtilsTransActivity
import com.bramerel.gallery.base.AlbumLoader
import com.elrero.mcqglfzc.coins.KxvuaActivity
import com.elrero.mcqglfzc.imagepick.ImagePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File

/**
 * Each test gets its own application from Robolectric, while the companion's rows stay set between
 * tests in the same run.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumCameraHistoryTest {

    /** The media store: images as rows of (path, bucket id, bucket name). */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns all rows in order, whatever its uri, selection or sort. The values
         * are matched to the projection by position, so the caller's projection must list path,
         * bucket id and bucket name in that order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { addRow(it) } }
        /**
         * Writes and type lookups are not used by these tests: they change nothing and report zero
         * rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Robolectric creates the provider itself, so the rows live in the companion where both
         * the test and the provider can reach them.
         */
        var rows: List<Array<String?>> = emptyList()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** As the app's Application does; utilcode keeps the application of the test before. */
    @Before
    fun initUtils() = Utils.init(app)

    /**
     * Registering under the "media" authority makes MediaStore queries through the content
     * resolver reach FakeMediaStore. With no arguments the store is empty.
     */
    private fun media(vararg r: Array<String?>) {
        rows = r.toList()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    /** Runs the main looper until the IO work has come back. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 500 rounds, each running the main looper and then sleeping 10 ms so background
        // work can finish and post its result. That is about five seconds before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.clickRow(position: Int) {
        // Idling first lets a pending layout pass create the view holders. The !! fails if the row
        // at that position has not been laid out.
        shadowOf(Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun albumShowsTheBucketsAndReturnsThePickedPath() {
        // Both storage permissions are granted up front so the picker loads without showing
        // utilcode's request screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Two of the three images share bucket 1, so the picker shows two albums: Camera with two
        // pictures and Screenshots with one.
        media(arrayOf("/p/cam/1.jpg", "1", "Camera"), arrayOf("/p/shot/2.jpg", "2", "Screenshots"), arrayOf("/p/cam/3.jpg", "1", "Camera"))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlbumActivity.start(home)
        // AlbumActivity.start launches for a result, so the shadow holds both the intent and the
        // request code that handleResult is later checked against.
        val started = shadowOf(home).nextStartedActivityForResult

        val album = Robolectric.buildActivity(AlbumActivity::class.java, started.intent).setup().get()
        // The progress bar is hidden once the background load has filled the lists, which is the
        // signal the test waits for.
        idleUntil { album.findViewById<View>(R.id.pb).visibility == View.GONE }
        val albums = album.findViewById<RecyclerView>(R.id.recycler_albums)
        val grid = album.findViewById<RecyclerView>(R.id.recycler_content)
        assertEquals(2, albums.adapter!!.itemCount)
        // The grid starts on the last album; a tap on an album shows its pictures.
        assertEquals(1, grid.adapter!!.itemCount)
        albums.clickRow(0)
        assertEquals(2, grid.adapter!!.itemCount)
        // Row 1 of the Camera grid is its second image in the store's row order, /p/cam/3.jpg.
        grid.clickRow(1)

        assertTrue(album.isFinishing)
        var picked: String? = null
        // The finished activity's result code and intent are passed to handleResult, which calls
        // back with the picked path only for its own request code.
        AlbumActivity.handleResult(started.requestCode, shadowOf(album).resultCode, shadowOf(album).resultIntent) { picked = it }
        assertEquals("/p/cam/3.jpg", picked)
    }

    @Test
    fun albumWithoutPermissionShowsItsToast() {
        // No permissions are granted here, so opening the picker has utilcode ask for them.
        media()
        Robolectric.buildActivity(AlbumActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // utilcode asks on its own screen; the user says no there.
        val ask = Robolectric.buildActivity(UtilsTransActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val asked = shadowOf(ask).lastRequestedPermission
        // A result of -1 for each permission is a denial, which should lead to the toast checked
        // below.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        shadowOf(Looper.getMainLooper()).idle()
        // The toast carries a custom view, so its text is read from the view's message TextView.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("We need permision to read files.", toast.text)
    }

    @Test
    fun cameraPhotoGoesIntoAnAppFileWhosePathIsHandedOn() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The camera's output Uri is built through this file provider, so it must be registered
        // under the authority the picker uses before launch.
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create(ProviderInfo().apply {
            authority = "com.elrero.mcqglfzc.utilcode.fileprovider"
            grantUriPermissions = true
        })
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImagePicker.launch(home, true)
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        // The camera app writes the photo to the Uri it was given.
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The test writes three bytes through the content resolver, as the camera app would.
        app.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }

        var path: String? = null
        // The camera returns no intent, so the picker has to find the path from its own launch
        // rather than from the result data.
        ImagePicker.onActivityResult(started.requestCode, Activity.RESULT_OK, null) { path = it }
        // A length of 3 shows the handed-on path is the very file written through the Uri.
        assertEquals(3L, File(path!!).length())
        assertTrue(path!!.startsWith(app.getExternalFilesDir(null)!!.parent!!))
    }

    @Test
    fun resultsThatAreNotTheirsReachNoHandler() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImagePicker.launch(home, true)
        val camera = shadowOf(home).nextStartedActivityForResult.requestCode
        AlbumActivity.start(home)
        val album = shadowOf(home).nextStartedActivityForResult.requestCode
        val data = Intent().putExtra("path", "/p/x.jpg")

        val got = mutableListOf<String?>()
        // Each combination mismatches: the camera's code canceled, the album's code sent to the
        // camera handler, and a code of 1. The test relies on 1 being neither launcher's code.
        for ((code, result) in listOf(camera to Activity.RESULT_CANCELED, album to Activity.RESULT_OK, 1 to Activity.RESULT_OK)) {
            ImagePicker.onActivityResult(code, result, data) { got.add("camera $code $result") }
        }
        for ((code, result) in listOf(album to Activity.RESULT_CANCELED, camera to Activity.RESULT_OK, 1 to Activity.RESULT_OK)) {
            AlbumActivity.handleResult(code, result, data) { got.add("album $code $result") }
        }
        assertEquals(emptyList<String>(), got)
    }

    @Test
    fun albumsGroupByBucketInTheirOrder() {
        // Two folders of the same name stay apart; a row without a path is no picture.
        media(
            arrayOf("/a/Camera/1.jpg", "10", "Camera"), arrayOf("/b/2.jpg", "20", "Download"),
            arrayOf(null, "20", "Download"), arrayOf("/a/Camera/3.jpg", "10", "Camera"),
            arrayOf("/sd/Camera/4.jpg", "30", "Camera")
        )
        // Rows are grouped by bucket id, not by name, so ids 10, 20 and 30 give three albums, the
        // two Camera ones kept apart and listed in first-seen order.
        val albums = AlbumLoader(app, null, null, null, false).load()
        assertEquals(listOf("Camera", "Download", "Camera"), albums.map { it.title })
        // Items keep store order within their album, and the row with a null path is dropped from
        // Download.
        assertEquals(
            listOf(listOf("/a/Camera/1.jpg", "/a/Camera/3.jpg"), listOf("/b/2.jpg"), listOf("/sd/Camera/4.jpg")),
            albums.map { a -> a.items.map { it.title } }
        )
    }

    private fun historyDir(): File {
        // Registering an external dir makes externalMediaDirs non-empty, and first() would throw
        // without it.
        ShadowEnvironment.addExternalDir("sdcard")
        return File(app.externalMediaDirs.first(), app.applicationInfo.loadLabel(app.packageManager).toString())
    }

    @Test
    fun historyListsTheMp4sWithTheirFirstFrameAndOpensTheVideoPage() {
        val dir = historyDir().apply { deleteRecursively(); mkdirs() } // the shared storage outlives a test
        // Only the two files ending in .mp4 are candidates; the .txt file and the .mp4.part file
        // are both skipped by extension.
        val video = File(dir, "clip.mp4").apply { writeText("v") }
        File(dir, "notes.txt").writeText("n")
        File(dir, "clip.mp4.part").writeText("p")
        val frame = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888)
        // The retriever returns this bitmap for the clip at time 0, the frame the history screen
        // asks for.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.absolutePath), 0L, frame)
        // A video the retriever cannot open is left out; the rest still load.
        val broken = File(dir, "broken.mp4").apply { writeText("b") }
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken.absolutePath), IllegalArgumentException())

        val history = Robolectric.buildActivity(FadeHistoryActivity::class.java).setup().get()
        idleUntil { history.findViewById<View>(R.id.spin_kit).visibility == View.GONE }
        val recycler = history.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(1, recycler.adapter!!.itemCount)
        // The first frame is saved under the cache dir with the video's base name and a .jpg
        // extension.
        assertTrue(File(history.cacheDir, "clip.jpg").length() > 0)

        recycler.clickRow(0)
        val next = shadowOf(history).nextStartedActivity
        assertEquals(KxvuaActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(KxvuaActivity::class.java, next).setup().get()
        val player = shadowOf(page.findViewById<VideoView>(R.id.video_view))
        assertEquals(video.absolutePath, player.videoPath)
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        // performClick returns true only when a listener handled the click, so both the handling
        // and the finishing are checked.
        assertTrue(page.findViewById<View>(R.id.iv_back).performClick() && page.isFinishing)
    }

    @Test
    fun emptyHistoryFolderGivesAnEmptyGrid() {
        historyDir().deleteRecursively()
        val history = Robolectric.buildActivity(FadeHistoryActivity::class.java).setup().get()
        idleUntil { history.findViewById<View>(R.id.spin_kit).visibility == View.GONE }
        assertEquals(0, history.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        // An absent history folder is created again by the screen, even when it has nothing to
        // list.
        assertTrue(historyDir().isDirectory)
    }
}
