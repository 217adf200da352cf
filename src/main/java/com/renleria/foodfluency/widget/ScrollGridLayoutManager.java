package com.renleria.foodfluency.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * A grid layout manager whose scrolling can be turned off, so a grid inside a scrolling page
 * shows all its cells and lets the page scroll.
 */
public class ScrollGridLayoutManager extends StaggeredGridLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
