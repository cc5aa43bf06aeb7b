/*
 * Handles a tap on an item in the edit list. A tap on the selected item does nothing. A tap on an
 * edge item scrolls to show its neighbour. Locked items are then gated. On the music tab, a coin
 * price opens an unlock dialog. On the other tabs, a price sends non-VIP users to VipActivity.
 * Items that pass are selected in the adapter and handed to updateMusicItem.
 */
package com.elrero.mcqglfzc.editlist

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableRes
import app.resource.ViewIds
import com.bridetec.studio.coins.VipActivity
import com.elrero.mcqglfzc.coins.UserState
import com.elrero.mcqglfzc.music.ResourceRepository
import com.app.billing.ui.FadeDialogFragment
import com.app.billing.ui.CoinShopActivity

/**
 * 列表点击：
 * - VIP/音乐解锁逻辑
 * - 选中状态更新交由 adapter.selectItem(position) 与 updateMusicItem(...) 完成
 */
internal class ItemClickListener(
    private val activity: AapnudkxddbohmaActivity
) : e.f.a.c.a.a.f {
    override fun a(adapter: e.f.a.c.a.a<Any, e.f.a.c.a.b>?, view: View?, position: Int) {
        // 点击已选中项时忽略
        if (position == activity.adapter.selectedPosition) return

        // 点击可见区域边缘的项时，滚动露出相邻项
        val recycler = activity.findViewById<RecyclerView>(ViewIds.recycler)
        // The cast assumes the recycler uses a LinearLayoutManager.
        val layout = recycler.layoutManager as LinearLayoutManager
        val first = layout.findFirstVisibleItemPosition()
        val last = layout.findLastVisibleItemPosition()
        if (position == last) {
            // Both ends are clamped to valid indexes. With items 3 to 7 visible, tapping 7 scrolls
            // to 8, or stays at 7 if 7 is the last index. Tapping 3 scrolls to 2, and tapping 0
            // stays at 0.
            val dest = kotlin.math.min(position + 1, activity.adapter.data.size - 1)
            layout.scrollToPosition(dest)
        } else if (position == first) {
            val dest = kotlin.math.max(position - 1, 0)
            layout.scrollToPosition(dest)
        }

        // A position outside the data ends the click with no selection, although the scroll above
        // has already run.
        val mediaInfo = activity.adapter.data.getOrNull(position) ?: return

        if ("music" == activity.currentTab.value) {
            // 音乐：coins > 0 则弹自定义对话框（解锁/跳转）
            if ((mediaInfo.coins ?: 0) > 0) {
                val dialog = FadeDialogFragment(
                    DrawableRes.v5_popup_icon_unlock,
                    "Pay ${mediaInfo.coins} coins to unlock the music",
                    "Continue",
                    "Cancel",
                    {
                        // The balance is read when Continue is pressed, not when the dialog opens.
                        // A null balance counts as 0, so with a price of 30, a balance of 30
                        // unlocks and 29 opens the not-enough-coins dialog.
                        val currentCoins = UserState.instance.coinsLiveData.value ?: 0
                        val price = mediaInfo.coins ?: 0
                        if (currentCoins >= price) {
                            // 扣币
                            UserState.instance.addCoins(-price)
                            // 设为免费
                            activity.lists["music"]?.getOrNull(position)?.coins = 0
                            // 解锁音乐
                            ResourceRepository.unlockMusic(mediaInfo)
                            // 更新 item
                            activity.updateMusicItem(position, mediaInfo)
                            // Selection happens here because the outer click returns as soon as
                            // the dialog is shown.
                            activity.adapter.selectItem(position)
                            // 刷新列表
                            activity.adapter.a(activity.lists["music"])
                        } else {
                            // 金币不足
                            FadeDialogFragment(
                                DrawableRes.v5_popup_icon_coins,
                                "You don’t have enough coins, get more?",
                                "Continue",
                                "Cancel",
                                {
                                    val intent = Intent(activity, CoinShopActivity::class.java)
                                    activity.startActivity(intent)
                                }
                            ).show(activity.supportFragmentManager, "noCoins")
                        }
                    }
                )
                dialog.show(activity.supportFragmentManager, "unlock")
                // Returning here keeps a locked music item unselected until the user pays.
                return
            }
        } else {
            // 非音乐：VIP 限制
            if ((mediaInfo.coins ?: 0) > 0 && UserState.instance.vipLiveData.value != true) {
                activity.startActivity(Intent(activity, VipActivity::class.java))
                return
            }
        }

        // 选中该项
        activity.adapter.selectItem(position)
        // 更新该项
        activity.updateMusicItem(position, mediaInfo)
    }
}
