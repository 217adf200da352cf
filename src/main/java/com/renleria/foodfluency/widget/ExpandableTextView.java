/*
 * Holds two child TextViews stacked vertically: the text and a link below it. setText and a link
 * click only set flags and request layout. onMeasure then measures the full text and compares its
 * line count with MAX_COLLAPSED_LINES. When the text is longer, it caps the lines if collapsed,
 * sets the link's label and measures again.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;

/**
 * Text that shows at most MAX_COLLAPSED_LINES lines with a "展开" link below; the link expands it
 * to its full length and back. Short text shows no link. The layout's textSize and textColor
 * apply to the text.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;
    // android.R.attr.textSize and textColor, in ascending id order as obtainStyledAttributes needs.
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private final TextView mTv;
    private final TextView mButton;
    private boolean mCollapsed = true;
    /**
     * Set by setText and by clicks, so only the next measure pass redoes the line check; other
     * passes keep the current line cap and link.
     */
    private boolean mRelayout = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTv = new TextView(context);
        mButton = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        // Zero means the layout gave no textSize, so the TextView keeps its own default size.
        int textSize = a.getDimensionPixelSize(0, 0);
        ColorStateList textColor = a.getColorStateList(1);
        // The values are copied out before recycle, since the TypedArray must not be read after it
        // is recycled.
        a.recycle();
        if (textSize > 0) {
            mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != null) {
            mTv.setTextColor(textColor);
        }
        mButton.setTextColor(0xFF177F5E);
        mButton.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()), 0, 0);
        mButton.setVisibility(GONE);
        mButton.setOnClickListener(this);
        addView(mTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mRelayout = true;
        // New text always starts collapsed, whatever state the previous text was left in.
        mCollapsed = true;
        mTv.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return mTv.getText();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mRelayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measure the full text first to see whether it needs the link at all.
        mButton.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getLineCount is only valid after this full-text measure; four lines or fewer leave the
        // link GONE. Example: six lines while collapsed become four plus the expand label; a click
        // then measures all six with the collapse label.
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mButton.setText(mCollapsed ? R.string.expandable_text_expand : R.string.expandable_text_collapse);
        mButton.setVisibility(VISIBLE);
        // A second pass is needed because the line cap and the now visible link change the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
