/*
 * Text view that follows the finger while it is dragged and counts a touch as a click only when
 * the finger stays near where it went down.
 */
package com.example.gate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class DraggableTextView extends TextView {

    private float downX, downY;
    private boolean isClick = true;
    /**
     * Slop distance in raw screen pixels along either axis.
     */
    private int touchSlop = 100;

    public DraggableTextView(Context context) {
        this(context, null);
    }

    public DraggableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchedX = event.getRawX();
        float touchedY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = touchedX;
                downY = touchedY;
                isClick = true; // Assume it's a click until proven otherwise
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, after a down at (200, 300), a move to (250, 300) is still a click,
                // while a move to (320, 300) passes 100 and becomes a drag. The drag state lasts
                // until the next down.
                if (isClick && (Math.abs(touchedX - downX) > touchSlop || Math.abs(touchedY - downY) > touchSlop)) {
                    isClick = false; // It's a drag, not a click
                }
                // Move the TextView
                setX(touchedX - (getWidth() / 2));
                setY(touchedY - (getHeight() / 2));
                return isClick;
            case MotionEvent.ACTION_UP:
                if (isClick) {
                    callOnClick(); // Perform click if no drag detected
                }
                return isClick;
        }
        // Actions other than down, move and up, such as cancel, go to the default handling.
        return super.onTouchEvent(event);
    }
}
