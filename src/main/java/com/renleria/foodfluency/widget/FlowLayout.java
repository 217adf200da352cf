/*
 * Lays children out in rows, margins included, starting a new row when the next child would pass
 * the inner width. Measuring and layout walk the children in the same order with the same wrap
 * rule, so the rows they find match. The expanded flag, flipped by toggle, limits both passes to
 * two rows. GONE children take no space, and each added child gets a click listener that passes a
 * TextView's text on.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 流式布局：子视图从左到右排，放不下就换行。展开时显示全部行，收起时只显示前两行（toggle 切换）。
 * 点击文字标签时把它的文字交给 OnSelectListener。
 */
public class FlowLayout extends ViewGroup {
    private static final int COLLAPSED_LINES = 2;

    /**
     * Starts expanded, so all rows show until toggle is first called.
     */
    private boolean expanded = true;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(String content);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelecteListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * Switches between all rows and the first two; returns true when now expanded.
     */
    public boolean toggle() {
        // requestLayout reruns onMeasure and onLayout so the new row limit takes effect.
        expanded = !expanded;
        requestLayout();
        return expanded;
    }

    public void removeAll() {
        removeAllViews();
    }

    /**
     * Every child reports its text when clicked, whenever the listener is set.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Set after super.addView, so it replaces any click listener the child already had.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only TextView children report. The listener is read at click time, so it may be
                // set after the children are added.
                if (onSelectListener != null && v instanceof TextView) {
                    onSelectListener.onSelected(((TextView) v).getText().toString());
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the row never wraps, and every child goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins takes this view's padding and the child's margins off the
            // spec, so wrap_content children are offered at most the inner width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps an over-wide child on a row of its own instead of leaving an
            // empty row before it. Example: inner width 300 and five 120-wide children give rows
            // of 240, 240 and 120. When collapsed, the loop breaks as the fifth child opens row
            // three, so the height covers rows one and two.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                height += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
                if (!expanded && lines >= COLLAPSED_LINES) {
                    break;
                }
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row. After a collapsed break lineHeight is 0, so nothing more is added.
        height += lineHeight;
        // resolveSize gives the spec size for EXACTLY, and the smaller of the wanted and spec
        // sizes for AT_MOST.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Children past the second row of a collapsed layout get empty bounds, so they are not seen.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Inner width taken from the final bounds; rows are wrapped against it below.
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure: a child starts a new row only if the row already holds
            // something and the child would overflow it.
            if (x > getPaddingLeft() && x - getPaddingLeft() + childWidth > maxLineWidth) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
                lines++;
            }
            // The test comes after the wrap, so the child that opens row three is hidden too.
            // lines never decreases, so every later child is hidden as well.
            if (!expanded && lines >= COLLAPSED_LINES) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Margins offset the child inside its slot, and x then moves past the whole slot
            // including both margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Both passes cast children's params to MarginLayoutParams, so these overrides turn XML
     * attributes, foreign params and defaults into that type.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
