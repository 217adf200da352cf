/*
 * Shows one row of a ScrollNewsAdapter and rolls through all items with only two row views. Every
 * INTERVAL a ValueAnimator scrolls the content up by the top row's height, then rebinds the top
 * row to the item that scrolled in and the bottom row to the one after, and snaps the scroll back
 * to zero. setAdapter must come before start, because start only schedules when a second row
 * exists. mStarted is kept across detach so reattaching resumes rolling.
 */
package com.renleria.foodfluency.widget.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows one ScrollNewsAdapter row at a time and scrolls the next one up into view every few
 * seconds, round and round.
 */
public class VerticalScrollLinearLayout extends LinearLayout {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private ScrollNewsAdapter mAdapter;
    private View mCurrentView;
    private View mNextView;
    private int mPosition;
    private boolean mStarted;
    private ValueAnimator mAnimator;
    /**
     * Bound to the main looper, so scrollTask and the view changes it makes run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };

    public VerticalScrollLinearLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ScrollNewsAdapter adapter) {
        // Stopping first means no pending task or running animator touches the rows about to be
        // removed.
        stop();
        mAdapter = adapter;
        mPosition = 0;
        removeAllViews();
        mCurrentView = null;
        mNextView = null;
        scrollTo(0, 0);
        // A null or empty adapter leaves the layout with no rows; start then schedules nothing.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        mCurrentView = adapter.getView(this);
        addView(mCurrentView);
        adapter.setItem(mCurrentView, adapter.getItem(0));
        // A single item gets no second row, so start never schedules and scrollToNext returns at
        // once.
        if (adapter.getCount() > 1) {
            mNextView = adapter.getView(this);
            addView(mNextView);
            adapter.setItem(mNextView, adapter.getItem(1));
        }
    }

    public void start() {
        // Calling stop first clears any queued task, so repeated starts never queue two.
        stop();
        mStarted = true;
        if (mNextView != null) {
            mHandler.postDelayed(scrollTask, INTERVAL);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(scrollTask);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        scrollTo(0, 0);
    }

    // Only the first row's height is shown; the second waits below it to scroll in.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only when the parent leaves the height open: a 40 px row with 8 px top and bottom
        // padding gives 56 px, hiding the second row below.
        if (mCurrentView != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), mCurrentView.getMeasuredHeight()
                    + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // stop clears mStarted; restoring it lets onAttachedToWindow start again after a detach.
        boolean started = mStarted;
        stop();
        mStarted = started;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            start();
        }
    }

    private void scrollToNext() {
        if (mAdapter == null || mNextView == null) {
            return;
        }
        // Scrolls from 0 to the top row's height, e.g. 0 to 40 px, which brings the bottom row
        // exactly into place.
        mAnimator = ValueAnimator.ofInt(0, mCurrentView.getHeight());
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() reports onAnimationCancel and then onAnimationEnd; this flag keeps a
            // cancelled scroll from rebinding rows and scheduling another.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // The top row takes the item just scrolled in, the bottom one the item after.
                int count = mAdapter.getCount();
                // With 3 items, position 2 wraps to 0 and the bottom row gets item 1; with 2 items
                // the rows swap each time.
                mPosition = (mPosition + 1) % count;
                mAdapter.setItem(mCurrentView, mAdapter.getItem(mPosition));
                mAdapter.setItem(mNextView, mAdapter.getItem((mPosition + 1) % count));
                // The top row now shows what the bottom row showed, so snapping back to 0 shows no
                // jump.
                scrollTo(0, 0);
                mAnimator = null;
                // Each scroll schedules the next one only when it ends, so scrolls never overlap.
                mHandler.postDelayed(scrollTask, INTERVAL);
            }
        });
        mAnimator.start();
    }
}
