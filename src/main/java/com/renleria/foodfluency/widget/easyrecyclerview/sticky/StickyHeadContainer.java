package com.renleria.foodfluency.widget.easyrecyclerview.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the pinned copy of a list's sticky row, laid over the top of the list. It starts hidden;
 * StickyItemDecoration shows it while the sticky row has scrolled past the top.
 */
public class StickyHeadContainer extends FrameLayout {

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(INVISIBLE);
    }

    /**
     * Touches on the pinned row stay here instead of reaching the list below it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
