/*
 * Gives each RecyclerView item 8 dp on its left and right, so neighbouring items sit 16 dp apart.
 * Top and bottom keep the base class offsets.
 */
package com.elrero.mcqglfzc.editlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = SizeUtils.dp2px(8f)
        outRect.right = SizeUtils.dp2px(8f)
    }
}
