/*
 * Shows the device's albums in a horizontal strip above a three-column staggered grid of the
 * chosen album's items, and returns one picked item to the calling activity. A caller opens it
 * with start, then passes its own onActivityResult arguments to handleResult, which checks the
 * shared request code and hands back the "path" extra. On creation the toolbar is set up and both
 * lists are wired. Storage permission is then requested; once it is granted, AlbumLoader runs on
 * the IO dispatcher and both adapters are filled on the main thread. Two item decorations space
 * the strip and the grid.
 */
package com.bramerel.gallery.album

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.core.view.click.ClickSelectionHelper
import app.photo.resources.R
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bramerel.gallery.base.AlbumLoader
import com.elrero.mcqglfzc.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumActivity : BaseActivity() {

    companion object {
        fun start(context: Activity) {
            val starter = Intent(context, AlbumActivity::class.java)
            // 3395 must match the check in handleResult; results that come back with any other
            // request code are ignored there.
            context.startActivityForResult(starter, 3395)
        }

        fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, block: ((String?) -> Unit)?) {
            // Leaving without a pick (back button or iv_back, which finish without setResult)
            // gives RESULT_CANCELED, so block is not called; a null intent or a missing extra
            // calls block with null.
            if (resultCode == Activity.RESULT_OK && requestCode == 3395) {
                val result = data?.getStringExtra("path")
                block?.invoke(result)
            }
        }
    }

    private lateinit var topAdapter: AlbumListAdapter
    private lateinit var bottomAdapter: ImageGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fade_album)

        setupToolbar()
        loadAlbums()
    }

    private fun setupToolbar() {
        findViewById<TextView>(R.id.tv_title).text = "Album"

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        ClickSelectionHelper.bind(findViewById<ImageView>(R.id.iv_back))
    }

    /**
     * 加载相册列表
     */
    private fun loadAlbums() {
        topAdapter = AlbumListAdapter()
        findViewById<RecyclerView>(R.id.recycler_albums).apply {
            layoutManager = LinearLayoutManager(this@AlbumActivity, RecyclerView.HORIZONTAL, false)
            adapter = topAdapter
            addItemDecoration(LeftOffsetDecoration())
        }

        // Tapping an album replaces the grid's contents with that album's items. The lambda reads
        // bottomAdapter only when a click happens, after it has been assigned below.
        topAdapter.setOnItemClickListener { _, _, position ->
            val item = topAdapter.data.getOrNull(position)
            item?.let {
                bottomAdapter.setNewData(it.items)
            }
        }

        bottomAdapter = ImageGridAdapter()
        findViewById<RecyclerView>(R.id.recycler_content).apply {
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            adapter = bottomAdapter
            addItemDecoration(GridSpacingDecoration())
        }

        bottomAdapter.setOnItemClickListener { _, _, position ->
            val item = bottomAdapter.data.getOrNull(position)
            item?.let {
                // The picked item's title is sent back under the "path" key that handleResult
                // reads.
                setResult(RESULT_OK, Intent().apply { putExtra("path", it.title) })
                finish()
            }
        }

        findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE

        PermissionUtils.permission("STORAGE").callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // 协程加载相册数据（耗时操作在IO线程）
                lifecycleScope.launch {
                    val arrs = withContext(Dispatchers.IO) {
                        // The coroutine belongs to lifecycleScope, so it is cancelled if the
                        // activity is destroyed before loading ends, and the views below are not
                        // touched.
                        AlbumLoader(this@AlbumActivity, null, null, null, false).load()
                    }
                    findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                    topAdapter.setNewData(arrs)
                    // The grid opens on the last album in the list; with no albums, lastOrNull
                    // gives null, which is passed as the new data.
                    bottomAdapter.setNewData(arrs.lastOrNull()?.items)
                }
            }

            override fun onDenied() {
                ToastUtils.showShort("We need permision to read files.")
            }
        }).request()
    }

    class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The cast holds only because this decoration is added to the grid, whose layout
            // manager is a StaggeredGridLayoutManager.
            val pos = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            // The column the staggered grid put the item in. With 3 columns, the outer edges get
            // 16 and each inner seam gets 8+8=16, so all gaps are equal.
            when(pos) {
                0 -> {
                    outRect.left = SizeUtils.dp2px(16f)
                    outRect.right = SizeUtils.dp2px(8f)
                }
                1 -> {
                    outRect.left = SizeUtils.dp2px(8f)
                    outRect.right = SizeUtils.dp2px(8f)
                }
                else -> {
                    outRect.left = SizeUtils.dp2px(8f)
                    outRect.right = SizeUtils.dp2px(16f)
                }
            }

            // Every item gets 16dp below it, which separates the rows.
            outRect.bottom = SizeUtils.dp2px(16f)
        }
    }

    class LeftOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the left edge is offset, so each album is set 16dp after the previous one, and
            // the first is set 16dp in from the start of the strip.
            outRect.left = SizeUtils.dp2px(16f)
        }
    }

}
