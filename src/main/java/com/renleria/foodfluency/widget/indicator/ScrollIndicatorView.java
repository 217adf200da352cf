/*
 * Shows one tab view per page in a horizontal row inside a scroll view, and draws a ScrollBar's
 * slide view under or behind the current tab. Two positions are kept. selected is the tab marked
 * selected, while scrollPosition with scrollOffset marks how far a swipe has reached between one
 * tab and the next. onPageScrolled and setCurrentItem update these positions. Then updateTabs
 * reports transition percents, followTab scrolls the strip to centre that point, and dispatchDraw
 * paints the bar there.
 */
package com.renleria.foodfluency.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.renleria.foodfluency.widget.indicator.slidebar.ScrollBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of tabs with a bar under the selected one. Tabs share out the width
 * when they fit, and the strip scrolls to keep the selected tab in view.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Holds the tabs. With fillViewport on and each tab weighted 1, the tabs stretch to fill the
     * width when their total is narrower than the view.
     */
    private final LinearLayout tabLayout;
    private ScrollBar scrollBar;
    private OnTransitionTextListener onTransitionListener;
    private OnTabClickListener onTabClickListener;
    private int selected;
    /**
     * The page to the left of the swipe point; scrollOffset is the fraction, from 0 to 1, of the
     * way to the next tab.
     */
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.onTransitionListener = listener;
        updateTabs();
    }

    void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            old.add(tabLayout.getChildAt(i));
        }
        // Old tabs are detached before reuse, because a view still inside tabLayout cannot be
        // added again. Each one is offered to getViewForTab as the convertView for its old index.
        tabLayout.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getViewForTab(i, i < old.size() ? old.get(i) : null, tabLayout);
            final int position = i;
            // Each listener keeps its own index, so a rebuilt list gets fresh listeners.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(position);
                    }
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (selected >= count) {
            // Keeps the selection on a real tab after the list shrinks, or on 0 when the list is
            // empty.
            selected = Math.max(0, count - 1);
        }
        scrollPosition = selected;
        scrollOffset = 0;
        updateTabs();
        requestLayout();
        invalidate();
    }

    void setCurrentItem(int position) {
        if (position < 0 || position >= tabLayout.getChildCount()) {
            return;
        }
        selected = position;
        scrollPosition = position;
        scrollOffset = 0;
        updateTabs();
        followTab();
        invalidate();
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position >= tabLayout.getChildCount()) {
            return;
        }
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateTabs();
        followTab();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are known only after layout, so the strip re-centres here.
        followTab();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A background bar is drawn before the tabs so they paint over it, while any other gravity
        // draws the bar on top.
        boolean background = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (background) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!background) {
            drawBar(canvas);
        }
    }

    // Selected tab gets percent 1, the one being scrolled to gets the offset.
    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == selected);
            if (onTransitionListener != null) {
                float percent = 0;
                if (i == scrollPosition) {
                    // For example, with scrollPosition 2 and offset 0.3, tab 2 gets 0.7, tab 3
                    // gets 0.3 and every other tab gets 0.
                    percent = 1 - scrollOffset;
                } else if (i == scrollPosition + 1) {
                    percent = scrollOffset;
                }
                onTransitionListener.onTransition(tab, percent);
            }
        }
    }

    private float tabLeft() {
        View current = tabLayout.getChildAt(scrollPosition);
        View next = tabLayout.getChildAt(scrollPosition + 1);
        float left = current.getLeft();
        if (next != null) {
            // Moves linearly toward the next tab. For example, current left 0, next left 120 and
            // offset 0.25 give 30.
            left += (next.getLeft() - current.getLeft()) * scrollOffset;
        }
        // Adds tabLayout's own left to give a position in the scroll view's content.
        return tabLayout.getLeft() + left;
    }

    private float tabWidth() {
        View current = tabLayout.getChildAt(scrollPosition);
        View next = tabLayout.getChildAt(scrollPosition + 1);
        float width = current.getWidth();
        if (next != null) {
            width += (next.getWidth() - current.getWidth()) * scrollOffset;
        }
        return width;
    }

    private void followTab() {
        // Skipped before the view has a width, and when no tab exists at that position.
        if (scrollPosition >= tabLayout.getChildCount() || getWidth() == 0) {
            return;
        }
        // Scrolls so the centre of the swipe point sits in the middle of the view.
        // HorizontalScrollView keeps the scroll within its content, so the end tabs stay at the
        // edges.
        scrollTo((int) (tabLeft() + tabWidth() / 2 - getWidth() / 2f), 0);
    }

    private void drawBar(Canvas canvas) {
        if (scrollBar == null || scrollPosition >= tabLayout.getChildCount()) {
            return;
        }
        int tabHeight = tabLayout.getHeight();
        float tabWidth = tabWidth();
        int barWidth = scrollBar.getWidth((int) tabWidth);
        int barHeight = scrollBar.getHeight(tabHeight);
        if (barWidth <= 0 || barHeight <= 0) {
            return;
        }
        // The bar is centred across the interpolated tab width.
        float left = tabLeft() + (tabWidth - barWidth) / 2;
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (tabHeight - barHeight) / 2f;
                break;
            // Any other gravity puts the bar at the bottom.
            default:
                top = tabHeight - barHeight;
                break;
        }
        View slideView = scrollBar.getSlideView();
        // The slide view is not a child of this view. It is measured and laid out at the bar size
        // on each draw, then painted through a translated canvas.
        slideView.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        slideView.layout(0, 0, barWidth, barHeight);
        int save = canvas.save();
        canvas.translate(left, tabLayout.getTop() + top);
        slideView.draw(canvas);
        canvas.restoreToCount(save);
    }
}
