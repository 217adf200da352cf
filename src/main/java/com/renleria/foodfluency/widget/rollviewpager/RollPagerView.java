/*
 * A Handler on the main looper runs playTask every delay ms, and startPlay clears and re-posts it
 * on attach, on touch release, on data changes and on a new delay. While a finger is down the task
 * still reposts itself but does not turn the page. With a LoopPagerAdapter, pager positions are
 * folded to real indexes with modulo for the hint and for clicks. When scrolling settles near
 * either end of the range, or when the real count changes, the pager jumps without animation to a
 * start position from the adapter.
 */
package com.renleria.foodfluency.widget.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Banner: a ViewPager that turns to the next page every playDelay ms, with a hint view laid over
 * its bottom edge. With a LoopPagerAdapter it pages round in a loop.
 */
public class RollPagerView extends RelativeLayout {

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private HintView mHintView;
    /**
     * Stored so a hint view set later gets the same padding.
     */
    private int hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom;
    private int delay;
    private boolean touching;
    private OnItemClickListener mOnItemClickListener;
    private GestureDetector mGestureDetector;
    /**
     * Main looper, so page turns run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 never equals a real count, so the next dataChanged always treats the count as changed.
     */
    private int lastRealCount = -1;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the auto-play loop until startPlay runs again.
            if (mAdapter == null || getRealCount() <= 1 || delay <= 0) {
                return;
            }
            // While touched the turn is skipped, but the task still reposts itself below.
            if (!touching) {
                int next = mViewPager.getCurrentItem() + 1;
                // Wraps to the first page: with 3 pages and page 2 showing, the next is 0.
                if (next >= mAdapter.getCount()) {
                    next = 0;
                }
                mViewPager.setCurrentItem(next, true);
            }
            mHandler.postDelayed(this, delay);
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && getRealCount() > 0) {
                    // For example, 4 real pages and pager position 9 give hint index 1.
                    mHintView.setCurrent(position % getRealCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Recentering only when idle keeps the jump from interrupting a swipe or an
                    // automatic scroll.
                    recenter();
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && getRealCount() > 0) {
                    // Reports the real index, folded the same way as for the hint.
                    mOnItemClickListener.onItemClick(mViewPager.getCurrentItem() % getRealCount());
                    return true;
                }
                return false;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        // Detaches from the old adapter so its changes no longer reach this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        // Forces dataChanged to treat the new adapter's count as changed.
        lastRealCount = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        dataChanged();
    }

    public void setHintView(HintView hintView) {
        // Only a hint that is a View is removed and added to the layout; any other HintView is
        // just told the counts.
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            View view = (View) hintView;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            // Applies padding stored earlier by setHintPadding.
            view.setPadding(hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom);
            addView(view, params);
        }
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintPaddingLeft = left;
        hintPaddingTop = top;
        hintPaddingRight = right;
        hintPaddingBottom = bottom;
        // Also applied to a hint view already shown.
        if (mHintView instanceof View) {
            ((View) mHintView).setPadding(left, top, right, bottom);
        }
    }

    /**
     * Milliseconds between automatic page turns; 0 or less stops auto-play.
     */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        // Restarts the timer so the new delay counts from now.
        startPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Marks the touch so playTask skips its turns.
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Restarts the timer, so the next automatic turn is a full delay after release.
                startPlay();
                break;
        }
        // Every event goes to the detector for click detection; its result is ignored so the pager
        // still receives the event.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so nothing runs while detached.
        mHandler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private void dataChanged() {
        int real = getRealCount();
        // Only a change in the real count moves the pager, so an update that keeps the count
        // leaves the current page alone.
        if (real != lastRealCount) {
            lastRealCount = real;
            if (mAdapter instanceof LoopPagerAdapter && real > 1) {
                mViewPager.setCurrentItem(((LoopPagerAdapter) mAdapter).getStartPosition(0), false);
            }
        }
        initHint();
        startPlay();
    }

    private void initHint() {
        if (mHintView != null) {
            int real = getRealCount();
            // The current page is folded to a real index; with no pages it is 0.
            mHintView.initView(real, real > 0 ? mViewPager.getCurrentItem() % real : 0);
        }
    }

    // Keeps a looping pager away from the ends of its range.
    private void recenter() {
        if (!(mAdapter instanceof LoopPagerAdapter)) {
            return;
        }
        int real = getRealCount();
        int current = mViewPager.getCurrentItem();
        // With 3 real pages, positions 0 to 2 and the last 3 of the range trigger a jump to the
        // start position for the same real index.
        if (real > 1 && (current < real || current >= mAdapter.getCount() - real)) {
            mViewPager.setCurrentItem(((LoopPagerAdapter) mAdapter).getStartPosition(current % real), false);
        }
    }

    private void startPlay() {
        // Removing first keeps at most one pending turn in the queue.
        mHandler.removeCallbacks(playTask);
        if (delay > 0 && getRealCount() > 1) {
            mHandler.postDelayed(playTask, delay);
        }
    }

    /**
     * For a looping adapter, the real count rather than the enlarged page count.
     */
    private int getRealCount() {
        if (mAdapter == null) {
            return 0;
        }
        if (mAdapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        }
        return mAdapter.getCount();
    }
}
