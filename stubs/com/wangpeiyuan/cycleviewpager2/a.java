// Stand-in for the looping banner library's builder (com.wangpeiyuan.cycleviewpager2, not served by
// any registry): collects the adapter, page look, orientation, dots and period, and a() applies
// them and starts the turning.
package com.wangpeiyuan.cycleviewpager2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public final class a {
    private final CycleViewPager2 pager;
    private com.wangpeiyuan.cycleviewpager2.b.a<?> adapter;
    private int nextItemVisiblePx, itemMarginPx;
    private float scale;
    private int orientation = ViewPager2.ORIENTATION_HORIZONTAL;
    private long period;

    public a(CycleViewPager2 pager) {
        this.pager = pager;
    }

    public a a(com.wangpeiyuan.cycleviewpager2.b.a<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Neighbour pages show nextItemVisiblePx each side, itemMarginPx apart, shrunk by scale. */
    public a a(int nextItemVisiblePx, int itemMarginPx, float scale) {
        this.nextItemVisiblePx = nextItemVisiblePx;
        this.itemMarginPx = itemMarginPx;
        this.scale = scale;
        return this;
    }

    public a a(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public a a(float radius, int selectedColor, int unselectedColor, int dotsPadding, int leftMargin, int bottomMargin, int rightMargin, int gravity) {
        pager.setDots(radius, selectedColor, unselectedColor, dotsPadding, leftMargin, bottomMargin, rightMargin, gravity);
        return this;
    }

    public a a(long period) {
        this.period = period;
        return this;
    }

    public CycleViewPager2 a() {
        ViewPager2 viewPager = pager.getViewPager2();
        viewPager.setOrientation(orientation);
        if (nextItemVisiblePx > 0 || itemMarginPx > 0) {
            RecyclerView list = (RecyclerView) viewPager.getChildAt(0);
            int inset = nextItemVisiblePx + itemMarginPx;
            if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                list.setPadding(inset, 0, inset, 0);
            } else {
                list.setPadding(0, inset, 0, inset);
            }
            list.setClipToPadding(false);
            CompositePageTransformer transformer = new CompositePageTransformer();
            transformer.addTransformer(new MarginPageTransformer(itemMarginPx));
            transformer.addTransformer((View page, float position) -> {
                float shrink = scale * Math.min(1f, Math.abs(position));
                page.setScaleX(1f - shrink);
                page.setScaleY(1f - shrink);
            });
            viewPager.setPageTransformer(transformer);
        }
        if (adapter != null) {
            pager.setAdapter(adapter);
        }
        pager.startAutoTurning(period);
        return pager;
    }
}
