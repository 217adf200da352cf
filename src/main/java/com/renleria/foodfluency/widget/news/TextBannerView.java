/*
 * Rolls a list of strings through a ViewFlipper, one TextView per string, sliding each new line up
 * from below as the old one leaves upwards. setDatas rebuilds the children from a private list,
 * and the click handler maps the shown child's index back into that list. start and stop set
 * mStarted, which setDatas reads so that a data change mid-roll resumes rolling with the new
 * lines.
 */
package com.renleria.foodfluency.widget.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text at a time: the strings roll upwards one after another every few seconds, and a
 * tap reports the line on show.
 */
public class TextBannerView extends RelativeLayout {

    /**
     * Milliseconds between flips, so each line rests for 3 s; the 500 ms slide below runs inside
     * that time.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private ViewFlipper mViewFlipper;
    private List<String> mDatas = new ArrayList<>();
    private ITextBannerItemClickListener mListener;
    /**
     * The caller's wish to roll, kept apart from the flipper's own state so setDatas can restart
     * after stopping to rebuild.
     */
    private boolean mStarted;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewFlipper = new ViewFlipper(context);
        mViewFlipper.setFlipInterval(INTERVAL);
        // Both animations are relative to the line's own height: the new line starts one height
        // below and the old one ends one height above, so they move up together.
        mViewFlipper.setInAnimation(slide(1f, 0f));
        mViewFlipper.setOutAnimation(slide(0f, -1f));
        addView(mViewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children are added in mDatas order, so the displayed child index is also the
                // data index; the bounds check covers an empty flipper.
                int position = mViewFlipper.getDisplayedChild();
                if (mListener != null && position >= 0 && position < mDatas.size()) {
                    mListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
    }

    public void setDatas(List<String> datas) {
        // A copy, so later changes to the caller's list cannot leave the children and the click
        // lookup out of step.
        mDatas = datas == null ? new ArrayList<String>() : new ArrayList<>(datas);
        // Flipping is stopped before the children are removed and only resumed below if a start
        // was asked for.
        mViewFlipper.stopFlipping();
        mViewFlipper.removeAllViews();
        for (String data : mDatas) {
            TextView textView = new TextView(getContext());
            textView.setText(data);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(0xFF353535);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            mViewFlipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mStarted) {
            startViewAnimator();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Starts rolling; a single line stays still.
     */
    public void startViewAnimator() {
        mStarted = true;
        // With zero or one line there is nothing to roll; the isFlipping check keeps a second
        // start from restarting the timer.
        if (mDatas.size() > 1 && !mViewFlipper.isFlipping()) {
            mViewFlipper.startFlipping();
        }
    }

    public void stopViewAnimator() {
        mStarted = false;
        mViewFlipper.stopFlipping();
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
