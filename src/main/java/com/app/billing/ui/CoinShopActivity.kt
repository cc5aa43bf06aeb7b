/*
 * Shows a two-column grid of coin items loaded off the main thread, keeps a coin balance label in
 * step with UserState, and passes a tapped item to the inherited buy method. onCreate sets the
 * layout first because every later step looks up views by id in it. It then starts observing the
 * balance, builds the grid and wires the close button.
 */
package com.app.billing.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.PurchaseActivity
import app.common.core.view.click.ClickSelectionHelper
import app.resource.LayoutRes
import app.resource.ViewIds
import com.elrero.mcqglfzc.coins.UserState
import com.elrero.mcqglfzc.music.ResourceRepository
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoinShopActivity : PurchaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_fade_coin)
        // 监听金币变化
        observeCoins()
        initRecyclerView()
        initCloseButton()
    }

    /**
     * Assigned in initRecyclerView before the click listener or the load coroutine can read it.
     */
    private lateinit var adapter: CoinItemAdapter

    private fun initCloseButton() {
        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener {
            finish()
        }
        ClickSelectionHelper.bind(findViewById<ImageView>(ViewIds.iv_close))
    }

    private fun observeCoins() {
        // Each value received is written as text into the tv_coins label, with the activity passed
        // as the owner.
        UserState.instance.observe(this, Observer { coins ->
            findViewById<TextView>(ViewIds.tv_coins).text = coins.toString()
        })
    }

    private fun initRecyclerView() {
        adapter = CoinItemAdapter()
        findViewById<RecyclerView>(ViewIds.recycler_coin).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recycler_coin).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(ViewIds.recycler_coin).addItemDecoration(CoinSpacingDecoration())
        // getOrNull turns a position outside the current data into null, so such a tap starts no
        // purchase.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let { item ->
                buy(item)
            }
        }
        // 加载数据
        lifecycleScope.launch {
            // Loading runs on the IO dispatcher, and setNewData runs after the coroutine resumes
            // on lifecycleScope's main dispatcher. The coroutine is cancelled if the activity is
            // destroyed before loading ends.
            val items = withContext(Dispatchers.IO) {
                ResourceRepository.loadPurchases(this@CoinShopActivity)
            }
            adapter.setNewData(items)
        }
    }

    class CoinSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only right and bottom offsets are set, so each item gets a 16dp gap to its right and
            // below while the first column stays flush left.
            outRect.right = SizeUtils.dp2px(16f)
            outRect.bottom = SizeUtils.dp2px(16f)
        }
    }
}
