/*
 * Lays out one content view under a fixed-height header holding a round spinner, and moves both by
 * a shared vertical offset. A downward drag that begins while the content cannot scroll further up
 * becomes that offset. On release the layout either animates to the header height and calls
 * onRefresh, or animates back to zero. setOffset is the single place the offset changes, keeping
 * the views and the listener's callbacks in step, and animateOffsetTo drives it from a
 * ValueAnimator. While refreshing, touches are passed on to the content.
 */
package com.renleria.foodfluency.widget.easyrecyclerview.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one scrolling child. Pulling the child down from its top drags a round
 * progress header into view; releasing past the header height starts a refresh, which stays until
 * setRefreshing(false).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Finger travel is halved, so a 100 px drag moves the content 50 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int HEADER_HEIGHT_DP = 64;
    private static final int CIRCLE_SIZE_DP = 40;

    private final FrameLayout headerView;
    private final ProgressBar progressBar;
    private final int headerHeight;
    private final int touchSlop;

    /**
     * The content view, found once and then cached.
     */
    private View target;
    private OnPullRefreshListener listener;
    private boolean refreshing = false;
    private boolean beingDragged = false;
    /**
     * The last pull-enable state reported to the listener, so onPullEnable fires only when that
     * state changes.
     */
    private boolean pullEnable = false;
    private float initialDownY;
    /**
     * The current pull distance in pixels. 0 is at rest, headerHeight is the refreshing position,
     * and 2 * headerHeight is the furthest a drag reaches.
     */
    private int offset = 0;
    private ValueAnimator animator;

    public interface OnPullRefreshListener {
        void onRefresh();

        /**
         * Distance in pixels the child is pulled down.
         */
        void onPullDistance(int distance);

        /**
         * True once the pull is far enough that releasing refreshes.
         */
        void onPullEnable(boolean enable);
    }

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(HEADER_HEIGHT_DP);

        headerView = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int padding = dp(8);
        progressBar.setPadding(padding, padding, padding, padding);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFAFAFA);
        progressBar.setBackground(circle);
        progressBar.setElevation(dp(4));
        headerView.addView(progressBar, new FrameLayout.LayoutParams(dp(CIRCLE_SIZE_DP), dp(CIRCLE_SIZE_DP), Gravity.CENTER));
        // Hidden until the offset goes above zero; applyOffset shows and hides it.
        headerView.setVisibility(View.GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public void setDefaultCircleProgressColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the refreshing header. Unlike a pull, this does not call onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        animateOffsetTo(refreshing ? headerHeight : 0);
    }

    /**
     * Takes the first child other than the header; the header is skipped by identity, not by
     * index.
     */
    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    private boolean canChildScrollUp() {
        View child = getTarget();
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View child = getTarget();
        if (child != null) {
            // The content fills the padded area exactly, and the header is always full width and
            // headerHeight tall.
            child.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getTarget();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // Placed just above the top edge, so it is out of sight at offset 0 and fully shown when
        // translated down by headerHeight.
        headerView.layout(0, -headerHeight, r - l, 0);
        // Translation is re-applied after layout, so a pull or refresh in progress keeps its
        // position.
        applyOffset();
    }

    private void applyOffset() {
        View child = getTarget();
        if (child != null) {
            child.setTranslationY(offset);
        }
        headerView.setTranslationY(offset);
        headerView.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        // The spinner grows with the pull and stops growing at the header height. For example,
        // offset 32 with a 64 px header gives scale 0.5.
        float fraction = Math.min(1f, offset / (float) headerHeight);
        progressBar.setScaleX(fraction);
        progressBar.setScaleY(fraction);
        // While pulling, the spinner turns one degree per pixel of offset. While refreshing the
        // rotation is reset to 0.
        progressBar.setRotation(refreshing ? 0 : offset);
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        applyOffset();
        if (listener != null) {
            listener.onPullDistance(offset);
            boolean enable = offset >= headerHeight;
            if (enable != pullEnable) {
                pullEnable = enable;
                listener.onPullEnable(enable);
            }
        }
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            // A new target replaces any running animation, and the new animation starts from the
            // current offset.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Declines the gesture while refreshing or while the content can still scroll up, leaving
        // it to the content.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                    // Moving the start point by the slop makes the offset begin at zero instead of
                    // jumping by the slop.
                    initialDownY += touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                // Claiming the down event lets later moves arrive here when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    // A downward move past the slop starts a drag only once the content is at its
                    // top. Until then, moves are consumed and have no effect.
                    if (ev.getY() - initialDownY > touchSlop && !canChildScrollUp()) {
                        beingDragged = true;
                        initialDownY += touchSlop;
                    } else {
                        return true;
                    }
                }
                int distance = (int) ((ev.getY() - initialDownY) * DRAG_RATE);
                // The offset is clamped to 0..2 * headerHeight, so dragging back above the start
                // point leaves it at 0.
                setOffset(Math.max(0, Math.min(distance, headerHeight * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A cancel never starts a refresh, even when the offset is past the threshold.
                    if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        animateOffsetTo(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return false;
        }
        return true;
    }
}
