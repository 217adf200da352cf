/*
 * Serves as a TwinklingRefreshLayout header through IHeaderView. Pull fractions scale, fade and
 * turn a disc holding an indeterminate spinner. startAnim sets it to full size when a refresh
 * begins. onFinish shrinks it, then calls back so the layout can clear its refreshing state and
 * slide back, and reset hides it again.
 */
package com.chad.library.adapter.base.refreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.refreshlayout.IHeaderView;
import com.chad.library.adapter.base.refreshlayout.OnAnimEndListener;

/**
 * Refresh header with a round spinning progress: it grows and turns with the pull, spins while
 * refreshing and shrinks away when the refresh finishes.
 */
public class ProgressLayout extends FrameLayout implements IHeaderView {

    private static final int CIRCLE_SIZE_DP = 40;

    private final ProgressBar mProgress;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 40 dp disc sits centred 16 dp above the header's bottom, the part a pull reveals
        // first.
        int size = dp(CIRCLE_SIZE_DP);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int padding = dp(8);
        mProgress.setPadding(padding, padding, padding, padding);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFAFAFA);
        mProgress.setBackground(circle);
        mProgress.setElevation(dp(4));
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = dp(16);
        addView(mProgress, params);
        // reset starts the disc hidden until a pull scales it up.
        reset();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The spinner takes the first colour.
     */
    public void setColorSchemeColors(int... colors) {
        // Only the first colour tints the spinner. A null or empty argument keeps the current
        // tint.
        if (colors != null && colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    private void setScale(float fraction) {
        // The fraction is clamped to 0..1, so 0.5 gives half size and half opacity, and 1.875 at
        // full pull gives 1.
        float scale = Math.max(0f, Math.min(1f, fraction));
        mProgress.setScaleX(scale);
        mProgress.setScaleY(scale);
        mProgress.setAlpha(scale);
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        setScale(fraction);
        // The disc makes one full turn by the trigger fraction of 1.
        mProgress.setRotation(fraction * 360f);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        setScale(fraction);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        setScale(1f);
        mProgress.setRotation(0f);
    }

    @Override
    public void onFinish(final OnAnimEndListener listener) {
        // The listener is called only after the 200 ms shrink ends.
        mProgress.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAnimEnd();
                        }
                    }
                }).start();
    }

    @Override
    public void reset() {
        // Any running shrink is cancelled first so it cannot undo the reset.
        mProgress.animate().cancel();
        setScale(0f);
        mProgress.setRotation(0f);
    }
}
