/*
 * Lists the app's saved .mp4 videos as a two-column grid of first-frame thumbnails and opens
 * KxvuaActivity for a tapped item. A lifecycleScope coroutine does the load. On the IO dispatcher
 * it finds the media folder, makes sure it exists, writes one JPEG thumbnail per readable video
 * into cacheDir and builds ImageItem pairs. Back on the main thread it hides the spinner and
 * passes the list to FadeHistoryAdapter. A video the retriever cannot read is dropped, so the load
 * does not fail.
 */
package com.app.billing.ui

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.view.click.ClickSelectionHelper
import app.resource.LayoutRes
import app.resource.ViewIds
import com.elrero.mcqglfzc.base.BaseActivity
import com.elrero.mcqglfzc.coins.KxvuaActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.github.ybq.android.spinkit.SpinKitView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class FadeHistoryActivity : BaseActivity() {

    /**
     * Set at the start of initAdapter, before the listener and the load coroutine use it.
     */
    private lateinit var adapter: FadeHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_fade_history)

        // 设置标题为历史记录
        findViewById<TextView>(ViewIds.tv_title).text = "History"

        initAdapter()
        initBackButton()
    }

    private fun initAdapter() {
        adapter = FadeHistoryAdapter()

        // 网格布局，每行 2 个项
        findViewById<RecyclerView>(ViewIds.recycler).layoutManager =
            GridLayoutManager(this, 2)
        findViewById<RecyclerView>(ViewIds.recycler).adapter = adapter

        // 添加间距装饰
        findViewById<RecyclerView>(ViewIds.recycler).addItemDecoration(HistorySpacingDecoration())

        // 点击事件：把历史记录项的视频路径交给视频页面
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let { item ->
                KxvuaActivity.start(this , item.originalUrl)
            }
        }

        // 加载历史记录数据
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                // One retriever is reused for every file and released once after the whole list is
                // built.
                val mmr = MediaMetadataRetriever()
                // The folder is the first external media directory joined with the app name, for
                // example <media dir>/<AppName>. Below Lollipop the external cache directory takes
                // its place.
                val dir = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    "${getExternalMediaDirs()?.firstOrNull()?.absolutePath}${File.separator}${AppUtils.getAppName()}"
                } else {
                    "${externalCacheDir?.absolutePath}${File.separator}${AppUtils.getAppName()}"
                }

                // Creating the folder when it is absent means the listing below always runs
                // against an existing directory.
                FileUtils.createOrExistsDir(dir)
                // endsWith is case-sensitive, so a file named CLIP.MP4 is not listed, while
                // clip.mp4 gets the thumbnail clip.jpg.
                val list = FileUtils.listFilesInDir(dir)
                    .filter { it.name.endsWith(".mp4") }
                    .mapNotNull { videoFile ->
                        val videoPath = videoFile.absolutePath
                        // Thumbnails go in the app cache directory, named after the video file.
                        // A repeat load writes the same file again for the same video.
                        val imagePath =
                            cacheDir.absolutePath + File.separator + FileUtils.getFileNameNoExtension(videoPath) + ".jpg"
                        // A file the retriever cannot open is left out; the others still load.
                        try {
                            // Each call points the shared retriever at the next video, and frame
                            // time 0 asks for the frame at the start of the video.
                            mmr.setDataSource(videoPath)
                            // 取视频首帧作为缩略图
                            ImageUtils.save(
                                mmr.getFrameAtTime(0L),
                                imagePath,
                                Bitmap.CompressFormat.JPEG
                            )
                            // Each kept entry pairs the video path with its thumbnail path, in the
                            // order the directory listing returned the files.
                            ImageItem(videoPath, imagePath)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    .toList()
                mmr.release()
                // The block's last expression is the value that withContext hands back to the main
                // thread.
                list
            }

            // 隐藏加载动画
            findViewById<SpinKitView>(ViewIds.spin_kit).visibility = View.GONE
            // setNewData replaces whatever the adapter held, so an empty folder gives an empty
            // grid with the spinner already hidden.
            adapter.setNewData(list)
        }
    }

    private fun initBackButton() {
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener {
            finish()
        }
        ClickSelectionHelper.bind(findViewById<ImageView>(ViewIds.iv_back))
    }

    class HistorySpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // With 8dp on both sides of every item, neighbouring columns end up 16dp apart, the
            // outer edges get 8dp, and each row gets 16dp below it.
            outRect.left = SizeUtils.dp2px(8f)
            outRect.right = SizeUtils.dp2px(8f)
            outRect.bottom = SizeUtils.dp2px(16f)
        }
    }
}
