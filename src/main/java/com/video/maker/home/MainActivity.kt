/*
 * Home screen that shows a two-column staggered list of sound items for the tab types "beat",
 * "effect" and "music", and sends taps on other tabs to the camera, album, store, VIP, history and
 * settings screens. The current type lives in selectedType. Changing it starts a background load
 * through ResourceRepository, passes the result to the adapter, and updates the tag indicator,
 * which observes the same value. Tapping an item opens the album directly, asks for a coin
 * payment, or requires VIP, and records the tapped position first. Picture results come back
 * through onActivityResult, and isAspectAllowed screens images by shape.
 */
package com.video.maker.home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.list.LoadingDrawable
import app.resource.DrawableRes
import app.resource.LayoutRes
import app.resource.ViewIds
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bramerel.gallery.album.AlbumActivity
import com.elrero.mcqglfzc.base.BaseActivity
import com.video.maker.base.SettingsActivity
import com.app.billing.ui.FadeDialogFragment
import com.app.billing.ui.FadeHistoryActivity as HistoryActivity
import com.app.billing.ui.CoinShopActivity as StoreActivity
import com.elrero.mcqglfzc.coins.UserState
import com.bridetec.studio.coins.VipActivity
import com.elrero.mcqglfzc.imagepick.ImagePicker
import com.elrero.mcqglfzc.music.ResourceRepository
import com.elrero.mcqglfzc.qizmni.BaseHomeActivity
import e.f.a.c.a.a.f_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivity : BaseHomeActivity() {

    /**
     * Position of the item last chosen for use, reported through getSelectedIndex. It is written
     * only just before the album opens.
     */
    private var selectedIndex = 0
    /**
     * Load started by the latest tab change. It is kept so the next change can cancel it, which
     * stops a slow older load from overwriting newer data.
     */
    private var loadJob: Job? = null

    private val selectedType = MutableLiveData<String>()

    override lateinit var adapter: SoundAdapter

    override fun getSelectedIndex() = selectedIndex

    override fun getSelectedType() = selectedType

    private fun setupTabListeners() {
        // Tabs only set selectedType, and the observers in initData do the loading. LiveData
        // notifies even when the same value is set again, so tapping the current tab reloads it.
        findViewById<TextView>(ViewIds.tv_beat).setOnClickListener { selectedType.value = "beat" }
        findViewById<TextView>(ViewIds.tv_effect).setOnClickListener { selectedType.value = "effect" }
        findViewById<TextView>(ViewIds.tv_music).setOnClickListener { selectedType.value = "music" }
        findViewById<TextView>(ViewIds.tv_camera).setOnClickListener {
            ImagePicker.launch(this, true)
        }
        findViewById<TextView>(ViewIds.tv_album).setOnClickListener {
            AlbumActivity.start(this)
        }
        findViewById<TextView>(ViewIds.tv_store).setOnClickListener {
            startActivity(Intent(this, StoreActivity::class.java))
        }
        findViewById<TextView>(ViewIds.tv_vip).setOnClickListener {
            startActivity(Intent(this, VipActivity::class.java))
        }
        findViewById<TextView>(ViewIds.tv_history).setOnClickListener {
            startActivity(Intent(this, HistoryActivity::class.java))
        }
        findViewById<ImageView>(ViewIds.imageView5).setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
    }

    private fun initData() {
        // Must run before onCreate gives selectedType its first value, because the observers
        // registered below use this lateinit adapter.
        adapter = SoundAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_show).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(ViewIds.recycler_show).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recycler_show).addItemDecoration(ItemSpacing())
        adapter.a(ItemClickListener())
        // Reload the list whenever another tab type is selected
        selectedType.observe(this, Observer<String> {
            // A newer tab drops the load still running for an earlier one.
            loadJob?.cancel()
            loadJob = lifecycleScope.launch {
                val data = withContext(Dispatchers.IO) {
                    ResourceRepository.loadMusicItems(this@MainActivity, it)
                }
                adapter.a(data)
            }
        })
        // The indicator follows the selected tab.
        selectedType.observe(this, TagObserver<String>())
    }

    inner class ItemClickListener : f_2 {
        /**
         * A null or zero coins value counts as free and opens the album at once. A priced item on
         * the music tab asks for coins, and a priced item on any other tab needs VIP. A position
         * outside adapter.data does nothing.
         */
        override fun a(clickedAdapter: e.f.a.c.a.a<Any, e.f.a.c.a.b>, view: View, i: Int) {
            val items = adapter.data
            val mdgul = items.getOrNull(i) ?: return
            if ((mdgul.coins ?: 0) > 0) {
                if (selectedType.value == "music") {
                    FadeDialogFragment(
                        DrawableRes.v5_popup_icon_unlock,
                        "Pay ${mdgul.coins} coins to unlock the music",
                        "Continue",
                        "Cancel",
                    ) {
                        // The balance is read again when Continue is pressed, with null treated as
                        // 0. For a price of 30, a balance of 50 drops to 20, the item is unlocked,
                        // the music list is reloaded, and the album opens. A balance of 20 shows
                        // the second dialog, which offers the store.
                        val coins = UserState.coinsLiveData.value ?: 0
                        val need = mdgul.coins ?: 0
                        if (coins >= need) {
                            UserState.addCoins(-need)
                            ResourceRepository.unlockMusic(mdgul)
                            lifecycleScope.launch {
                                val data = withContext(Dispatchers.IO) {
                                    // selectedIndex and the album start wait inside this coroutine
                                    // until the reloaded music list has reached the adapter.
                                    ResourceRepository.loadMusicItems(this@MainActivity, "music")
                                }
                                adapter.a(data)
                                selectedIndex = i
                                AlbumActivity.start(this@MainActivity)
                            }
                        } else {
                            FadeDialogFragment(
                                DrawableRes.v5_popup_icon_coins,
                                "You don’t have enough coins, get more?",
                                "Continue",
                                "Cancel",
                            ) {
                                startActivity(Intent(this@MainActivity, StoreActivity::class.java))
                            }.show(supportFragmentManager, "noCoins")
                        }
                    }.show(supportFragmentManager, "unlock")
                } else {
                    // Only a VIP value of exactly true counts, so a null value sends the user to
                    // the VIP screen.
                    if (UserState.vipLiveData.value == true) {
                        lifecycleScope.launch {
                            selectedIndex = i
                            AlbumActivity.start(this@MainActivity)
                        }
                    } else {
                        startActivity(Intent(this@MainActivity, VipActivity::class.java))
                    }
                }
            } else {
                selectedIndex = i
                AlbumActivity.start(this@MainActivity)
            }
        }
    }

    // Accepts only images whose width/height ratio lies between 0.45 and 2.15
    override suspend fun isAspectAllowed(path: String): Boolean {
        // The bitmap is loaded bounded to 1080 by 1080 only to measure its shape. 1080 by 1920
        // gives 0.5625 and passes. 1080 by 2400 gives exactly 0.45 and passes, because the range
        // is inclusive. 2400 by 1080 gives about 2.22 and is rejected.
        val bitmap = ImageUtils.getBitmap(path, 1080, 1080)
        val aspect = bitmap.width.toDouble() / bitmap.height
        return aspect in 0.45..2.15
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 再交给图片模块去处理
        AlbumActivity.handleResult(
            requestCode, resultCode, data,
            PictureClickHandler()
        )
        // Each result reaches both the album handler and ImagePicker, and each is given its own
        // click handler.
        ImagePicker.onActivityResult(requestCode, resultCode, data, DefaultPictureClickHandler())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_fade_main)

        findViewById<ConstraintLayout>(ViewIds.cb_main_tab).background = LoadingDrawable()

        setupTabListeners()
        initData()

        // This first value drives the initial beat load and the indicator. It comes after initData
        // so the observers and the adapter already exist.
        selectedType.value = "beat"

        // When VIP becomes true, the current type is fetched again, falling back to "beat" if
        // unset. A false value changes nothing.
        UserState.vipLiveData.observe(this, Observer<Boolean> { isVip ->
            if (isVip) {
                lifecycleScope.launch {
                    val data = withContext(Dispatchers.IO) {
                        ResourceRepository.loadMusicItems(this@MainActivity, selectedType.value ?: "beat")
                    }
                    adapter.a(data)
                }
            }
        })
    }

    class ItemSpacing : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Six dp on each side puts 12dp between the two columns, matching the 12dp gap below
            // each item. The outer edges get only 6dp.
            outRect.left = SizeUtils.dp2px(6f)
            outRect.right = SizeUtils.dp2px(6f)
            outRect.bottom = SizeUtils.dp2px(12f)
        }
    }
}
