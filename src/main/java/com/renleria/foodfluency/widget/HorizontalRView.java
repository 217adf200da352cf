/*
 * Decides which view gets a drag by switching the parents' interception in dispatchTouchEvent. A
 * touch starts with the parents barred. A move that has gone further vertically than horizontally
 * from the start lifts the bar, and the end or cancel of the gesture lifts it too.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal RecyclerView placed inside a vertically scrolling or pull-to-refresh parent. It
 * keeps sideways drags for itself and hands mostly vertical drags back to the parents.
 */
public class HorizontalRView extends RecyclerView {

    /**
     * Touch point of the latest ACTION_DOWN; moves are measured from it.
     */
    private float downX;
    private float downY;

    public HorizontalRView(Context context) {
        super(context);
    }

    public HorizontalRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // requestDisallowInterceptTouchEvent passes up through each ancestor, so all of
                // them are barred, not only the direct parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: 5px across and 12px down lets the parents take the drag, while equal
                // distances keep it here. Nothing bars the parents again until the next down.
                if (dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
