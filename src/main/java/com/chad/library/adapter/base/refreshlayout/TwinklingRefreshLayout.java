/*
 * Turns a vertical drag on the content into an offset and hands it to CoContext.
 * onInterceptTouchEvent claims the gesture once it passes the touch slop and the content cannot
 * scroll further that way, and onTouchEvent scales the drag and clamps it. CoContext.setOffset
 * moves the content and header together. On release CoContext either starts refreshing or loading
 * or slides back with animTo. The isRefreshing and isLoadingmore flags block new pulls until the
 * matching finish call.
 */
package com.chad.library.adapter.base.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh layout around one content child. Pulling the content down from its top shows
 * the header view; releasing past the header height refreshes until onFinishRefresh. Pulling up
 * at the bottom works the same way for loading more, unless it is turned off. The layout's state
 * and moves go through its CoContext.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /**
     * The finger distance times this rate gives the offset, so a 200 px drag moves the content 100
     * px.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * The header box is as tall as the largest pull and starts fully above the layout.
     */
    private final FrameLayout mHeadLayout;
    private IHeaderView mHeadView;
    private View mChildView;
    private PullListener pullListener;
    private final CoContext cp;

    /**
     * Set from dp in the constructor. mHeadHeight and mBottomHeight are the release thresholds and
     * also where the content rests while refreshing or loading; the max values cap the pull.
     */
    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mBottomHeight;
    private final float mMaxBottomHeight;
    private final int mTouchSlop;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean isRefreshing = false;
    private boolean isLoadingmore = false;

    private float mDownY;
    // 1 while the content is dragged down, -1 while dragged up, 0 otherwise.
    private int mDragDirection = 0;
    // Positive when the content is pulled down, negative when pulled up.
    private float mOffset = 0;
    /**
     * Only one slide runs at a time; cancelAnim stops it before each new one and on every drag
     * move.
     */
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadHeight = dp(80);
        mMaxHeadHeight = dp(150);
        mBottomHeight = dp(60);
        mMaxBottomHeight = dp(120);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cp = new CoContext();
        mHeadLayout = new FrameLayout(context);
        // The header is added in the constructor, so the content from the layout XML is another
        // child; getContent skips the header to find it.
        addView(mHeadLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mMaxHeadHeight, Gravity.TOP));
        mHeadLayout.setTranslationY(-mMaxHeadHeight);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        // Only one header is kept; a null argument leaves the current one in place.
        mHeadLayout.removeAllViews();
        mHeadView = headerView;
        mHeadLayout.addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(PullListener listener) {
        pullListener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * Ends a refresh: the header plays its finishing animation and the content slides back.
     */
    public void onFinishRefresh() {
        cp.finishRefreshing();
    }

    /**
     * Ends a load-more pulled from the bottom.
     */
    public void finishLoadmore() {
        cp.finishLoadmore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    float dy = ev.getY() - mDownY;
                    // Moving mDownY by the slop makes the offset start near 0 rather than jump.
                    // With slop 16 and a down at 100, a move to 120 claims the drag and sets
                    // mDownY to 116, so a move to 130 then gives 14 × 0.5 = 7 px.
                    if (dy > mTouchSlop && cp.canPullDown()) {
                        mDragDirection = 1;
                        mDownY += mTouchSlop;
                    } else if (dy < -mTouchSlop && cp.canPullUp()) {
                        mDragDirection = -1;
                        mDownY -= mTouchSlop;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                break;
        }
        // Returning true takes the rest of the gesture from the child, so later events arrive in
        // onTouchEvent.
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Accepting the down keeps move events coming when no child took it.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The direction is also chosen here for gestures that reach this method without
                // interception. In that path mDownY is not shifted, so the offset includes the
                // slop.
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0) {
                    if (dy > mTouchSlop && cp.canPullDown()) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && cp.canPullUp()) {
                        mDragDirection = -1;
                    }
                }
                if (mDragDirection == 1) {
                    // The clamp keeps the offset between 0 and the cap, so dragging back past the
                    // start holds at 0 rather than switching direction. A 400 px drag gives 200
                    // px, cut to mMaxHeadHeight if that is smaller.
                    cp.onPullingDown(Math.max(0, Math.min(dy * DRAG_RATE, mMaxHeadHeight)));
                } else if (mDragDirection == -1) {
                    // The upward distance is passed as a positive value; onPullingUp negates it
                    // for setOffset.
                    cp.onPullingUp(Math.max(0, Math.min(-dy * DRAG_RATE, mMaxBottomHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the release decides the outcome, and the reset lets the next gesture choose
                // its direction again.
                if (mDragDirection == 1) {
                    cp.onPullDownReleased();
                } else if (mDragDirection == -1) {
                    cp.onPullUpReleased();
                }
                mDragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The layout's shared state and the moves of its header and content; the touch handling above
     * and the processors drive the layout through it.
     */
    public class CoContext {



        public boolean isRefreshing() {
            return isRefreshing;
        }

        public boolean isLoadingmore() {
            return isLoadingmore;
        }





        /**
         * The content child: the first child that is not the header.
         */
        public View getContent() {
            // The first non-header child is kept once found. While there is none, the search
            // repeats on each call.
            if (mChildView == null) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) != mHeadLayout) {
                        mChildView = getChildAt(i);
                        break;
                    }
                }
            }
            return mChildView;
        }

        boolean canPullDown() {
            View content = getContent();
            // A pull down needs refresh enabled, no refresh or load running, and content that
            // cannot scroll further up.
            return enableRefresh && !isRefreshing && !isLoadingmore
                    && content != null && !content.canScrollVertically(-1);
        }

        boolean canPullUp() {
            View content = getContent();
            return enableLoadmore && !isRefreshing && !isLoadingmore
                    && content != null && !content.canScrollVertically(1);
        }

        private void setOffset(float offset) {
            mOffset = offset;
            View content = getContent();
            if (content != null) {
                content.setTranslationY(offset);
            }
            // The header's bottom edge follows the content's top for positive offsets. At 0 the
            // header is hidden, and at mMaxHeadHeight it is fully shown. Negative offsets keep it
            // hidden.
            mHeadLayout.setTranslationY(Math.max(0, offset) - mMaxHeadHeight);
        }

        void onPullingDown(float offset) {
            // Cancelling first stops a running slide from fighting the finger.
            cancelAnim();
            setOffset(offset);
            // fraction is 1 at the trigger height. At the 150 dp cap it is 150 / 80 = 1.875.
            float fraction = offset / mHeadHeight;
            if (mHeadView != null) {
                mHeadView.onPullingDown(fraction, mMaxHeadHeight, mHeadHeight);
            }
            if (pullListener != null) {
                pullListener.onPullingDown(TwinklingRefreshLayout.this, fraction);
            }
        }

        void onPullingUp(float offset) {
            cancelAnim();
            setOffset(-offset);
            if (pullListener != null) {
                pullListener.onPullingUp(TwinklingRefreshLayout.this, offset / mBottomHeight);
            }
        }

        void onPullDownReleased() {
            // An offset at or past the header height starts a refresh and settles the content at
            // that height. A shorter pull slides back, and the header is reset at the end of the
            // slide.
            if (mOffset >= mHeadHeight) {
                isRefreshing = true;
                animTo(mHeadHeight, null);
                if (mHeadView != null) {
                    mHeadView.startAnim(mMaxHeadHeight, mHeadHeight);
                }
                if (pullListener != null) {
                    pullListener.onRefresh(TwinklingRefreshLayout.this);
                }
            } else {
                animHeadBack();
                if (pullListener != null) {
                    pullListener.onRefreshCanceled();
                }
            }
        }

        void onPullUpReleased() {
            // Same rule as the pull down, mirrored with negative offsets and the bottom height.
            if (-mOffset >= mBottomHeight) {
                isLoadingmore = true;
                animTo(-mBottomHeight, null);
                if (pullListener != null) {
                    pullListener.onLoadMore(TwinklingRefreshLayout.this);
                }
            } else {
                animTo(0, null);
                if (pullListener != null) {
                    pullListener.onLoadmoreCanceled();
                }
            }
        }

        void animHeadBack() {
            animTo(0, new Runnable() {
                @Override
                public void run() {
                    if (mHeadView != null) {
                        mHeadView.reset();
                    }
                }
            });
        }

        void finishRefreshing() {
            // Does nothing unless a refresh is running. With a header, isRefreshing stays true
            // until its finishing animation calls back, so pulls stay blocked until then.
            if (!isRefreshing) {
                return;
            }
            if (pullListener != null) {
                pullListener.onFinishRefresh();
            }
            if (mHeadView != null) {
                mHeadView.onFinish(new OnAnimEndListener() {
                    @Override
                    public void onAnimEnd() {
                        isRefreshing = false;
                        animHeadBack();
                    }
                });
            } else {
                isRefreshing = false;
                animHeadBack();
            }
        }

        void finishLoadmore() {
            if (!isLoadingmore) {
                return;
            }
            // Loading more has no finishing animation, so the flag clears at once.
            isLoadingmore = false;
            if (pullListener != null) {
                pullListener.onFinishLoadMore();
            }
            animTo(0, null);
        }

        private void cancelAnim() {
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
        }

        /**
         * Slides the content to the given offset, reporting the releasing fraction on the way.
         */
        private void animTo(float to, final Runnable end) {
            cancelAnim();
            // Each slide runs 250 ms from wherever the content is now.
            final ValueAnimator animator = ValueAnimator.ofFloat(mOffset, to);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float offset = (Float) animation.getAnimatedValue();
                    setOffset(offset);
                    // During the slide to the refresh resting point isRefreshing is already true,
                    // so the header gets no releasing fractions. On the slide back after
                    // finishRefreshing the flag is clear, so it does.
                    if (offset > 0) {
                        float fraction = offset / mHeadHeight;
                        if (mHeadView != null && !isRefreshing) {
                            mHeadView.onPullReleasing(fraction, mMaxHeadHeight, mHeadHeight);
                        }
                        if (pullListener != null) {
                            pullListener.onPullDownReleasing(TwinklingRefreshLayout.this, fraction);
                        }
                    } else if (offset < 0 && pullListener != null) {
                        pullListener.onPullUpReleasing(TwinklingRefreshLayout.this, -offset / mBottomHeight);
                    }
                    // end runs on the update that reaches the full fraction. A slide cancelled by
                    // a new drag never gets there, so its end action is skipped.
                    if (animation.getAnimatedFraction() >= 1f && end != null) {
                        end.run();
                    }
                }
            });
            mAnimator = animator;
            animator.start();
        }
    }
}
