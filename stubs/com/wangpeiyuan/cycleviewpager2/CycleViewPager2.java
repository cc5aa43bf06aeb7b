// Stand-in for the looping banner library's pager view (com.wangpeiyuan.cycleviewpager2, not
// served by any registry), on androidx ViewPager2: it starts in the middle of the adapter's
// rounds, turns to the next page every period once started, and draws one dot per real page.
package com.wangpeiyuan.cycleviewpager2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class CycleViewPager2 extends FrameLayout {
    private final ViewPager2 pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long period;
    private float dotRadius;
    private int selectedColor, unselectedColor, dotPadding, dotLeft, dotBottom, dotRight, dotGravity;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            postDelayed(this, period);
        }
    };

    public CycleViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return pager;
    }

    void setAdapter(com.wangpeiyuan.cycleviewpager2.b.a<?> adapter) {
        pager.setAdapter(adapter);
        pager.setCurrentItem(adapter.getItemCount() / 2 / Math.max(1, adapter.f()) * adapter.f(), false);
    }

    void setDots(float radius, int selectedColor, int unselectedColor, int padding, int left, int bottom, int right, int gravity) {
        this.dotRadius = radius;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.dotPadding = padding;
        this.dotLeft = left;
        this.dotBottom = bottom;
        this.dotRight = right;
        this.dotGravity = gravity;
        invalidate();
    }

    /** Turns to the next page every period milliseconds (none when period is 0). */
    void startAutoTurning(long period) {
        removeCallbacks(turn);
        this.period = period;
        if (period > 0) {
            postDelayed(turn, period);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        com.wangpeiyuan.cycleviewpager2.b.a<?> adapter = (com.wangpeiyuan.cycleviewpager2.b.a<?>) pager.getAdapter();
        int count = adapter == null ? 0 : adapter.f();
        if (dotRadius <= 0 || count < 2) {
            return;
        }
        float width = count * 2 * dotRadius + (count - 1) * dotPadding;
        int horizontal = dotGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = horizontal == Gravity.LEFT ? dotLeft
                : horizontal == Gravity.RIGHT ? getWidth() - dotRight - width
                : (getWidth() - width) / 2;
        float y = getHeight() - dotBottom - dotRadius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() % count ? selectedColor : unselectedColor);
            canvas.drawCircle(x + dotRadius + i * (2 * dotRadius + dotPadding), y, dotRadius, paint);
        }
    }
}
