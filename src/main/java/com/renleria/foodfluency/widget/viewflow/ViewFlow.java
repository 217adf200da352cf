/*
 * Lays an Adapter's children out side by side, each sized to the whole group, and moves between
 * them by scrolling the group itself. setAdapter and every data change rebuild all children
 * through resetViews, which flags the next onLayout to jump to mCurrentScreen without animation
 * and report it. onInterceptTouchEvent takes the gesture once a horizontal move passes the touch
 * slop; onTouchEvent then drags the scroll position and, on release, picks a page by fling speed
 * or nearest position and animates there through the Scroller and computeScroll. A forward swipe
 * from the last page calls ScrollLastOneListener and springs back instead of moving on.
 */
package com.renleria.foodfluency.widget.viewflow;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * Shows an Adapter's views side by side, one screen each, and pages between them by swiping.
 * Swiping on past the last page reports ScrollLastOneListener.
 */
public class ViewFlow extends ViewGroup {

    /**
     * Fling speed in pixels per second (the velocity is computed over 1000 ms) above which a
     * release turns the page however short the drag was.
     */
    private static final int SNAP_VELOCITY = 600;

    private Adapter mAdapter;
    /**
     * Page the flow rests on or is snapping to; resetViews and snapToScreen keep it within
     * 0..count-1, and it is 0 when there are no pages.
     */
    private int mCurrentScreen;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMaximumVelocity;
    private float mLastMotionX;
    /**
     * X of the ACTION_DOWN, used for the touch-slop test and the one-third-width rule on release,
     * while mLastMotionX moves on with each drag step.
     */
    private float mDownX;
    private boolean mDragging;
    /**
     * When true, the next onLayout cancels any animation, scrolls straight to mCurrentScreen and
     * notifies the switch listener.
     */
    private boolean mFirstLayout = true;
    private ViewSwitchListener mViewSwitchListener;
    private ScrollLastOneListener mScrollLastOneListener;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetViews();
        }
    };

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    public interface ScrollLastOneListener {
        void onScrollLastOne();
    }

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * The old adapter is unregistered first so it no longer triggers rebuilds; initialPosition is
     * stored before resetViews, which clamps it to the new count, so 5 with three pages becomes 2.
     */
    public void setAdapter(Adapter adapter, int initialPosition) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        mCurrentScreen = initialPosition;
        resetViews();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    public void setScrollLastOneListener(ScrollLastOneListener listener) {
        mScrollLastOneListener = listener;
    }

    /**
     * After a rotation the page width changes, so the flow jumps back onto the current page.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // The jump happens in the next onLayout, once getWidth() holds the new width that the
        // scroll position is computed from.
        mFirstLayout = true;
        requestLayout();
    }

    /**
     * Builds one fresh child per adapter position, with no view recycling, each set to fill the
     * group; the InLayout variants avoid a layout request per child, and a single requestLayout
     * follows.
     */
    private void resetViews() {
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, null, this);
            addViewInLayout(child, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        }
        // With no pages, count - 1 is -1 and max brings the index back to 0.
        mCurrentScreen = Math.max(0, Math.min(mCurrentScreen, count - 1));
        mFirstLayout = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every page is measured to exactly the group's size, so onLayout places page i at x = i ×
        // width.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        if (mFirstLayout) {
            mScroller.forceFinished(true);
            // Done after the children are placed so getWidth() is final: page 2 on a 1080 px wide
            // flow scrolls to x = 2160.
            scrollTo(mCurrentScreen * getWidth(), 0);
            mFirstLayout = false;
            notifySwitched();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                mDownX = ev.getX();
                // A touch during a running snap animation is taken at once, so the user can catch
                // the moving page.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts, so a vertical move never takes the gesture away
                // from the children.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true routes the rest of the gesture to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event, the down included, goes into the tracker so the release can read a
        // velocity; endDrag recycles it afterwards.
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = ev.getX();
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A finger moving left gives a positive delta, which scrolls toward later
                    // pages.
                    int delta = (int) (mLastMotionX - x);
                    mLastMotionX = x;
                    // The scroll is held between the first and last page, with no overscroll.
                    int maxScroll = (getChildCount() - 1) * getWidth();
                    int target = Math.max(0, Math.min(maxScroll, getScrollX() + delta));
                    scrollTo(target, 0);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                int width = getWidth();
                // Forward means a leftward fling faster than 600 px/s, or a finger that ended more
                // than a third of the width left of where it went down, e.g. over 360 px on a 1080
                // px flow.
                boolean towardsNext = velocityX < -SNAP_VELOCITY || ev.getX() - mDownX < -width / 3f;
                // Tested before the fling rules, so a forward swipe on the last page fires the
                // listener and springs back rather than reaching the nearest-page rule.
                if (mDragging && mCurrentScreen == getChildCount() - 1 && towardsNext) {
                    // A swipe on from the last page.
                    if (mScrollLastOneListener != null) {
                        mScrollLastOneListener.onScrollLastOne();
                    }
                    snapToScreen(mCurrentScreen);
                } else if (mDragging && velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
                    // A rightward fling faster than SNAP_VELOCITY goes back one page; slower
                    // releases fall to the nearest-page rule below.
                    snapToScreen(mCurrentScreen - 1);
                } else if (mDragging && velocityX < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
                    snapToScreen(mCurrentScreen + 1);
                } else {
                    // Rounds to the nearest page: scrollX 1700 on a 1080 px width gives (1700 +
                    // 540) / 1080 = 2. The width test avoids dividing by zero before the first
                    // layout.
                    snapToScreen(width == 0 ? mCurrentScreen : (getScrollX() + width / 2) / width);
                }
                endDrag();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns to the page it started on.
                snapToScreen(mCurrentScreen);
                endDrag();
                break;
        }
        return true;
    }

    private void endDrag() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Clamps the target, then animates from the current scroll position for twice the pixel
     * distance in ms, capped at 600: 200 px takes 400 ms, 300 px or more takes 600 ms. The
     * listener is told at the start of the animation, and only when the page index changed.
     */
    private void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        boolean changed = whichScreen != mCurrentScreen;
        mCurrentScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
        invalidate();
        if (changed) {
            notifySwitched();
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each step moves to the Scroller's current position and requests
        // another frame until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    private void notifySwitched() {
        // The bound check keeps an empty flow, where mCurrentScreen is 0 but no child exists, from
        // calling the listener.
        if (mViewSwitchListener != null && mCurrentScreen < getChildCount()) {
            mViewSwitchListener.onSwitched(getChildAt(mCurrentScreen), mCurrentScreen);
        }
    }
}
