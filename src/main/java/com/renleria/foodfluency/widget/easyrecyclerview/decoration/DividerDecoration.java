/*
 * Item decoration that reserves space after chosen rows in getItemOffsets and paints a rectangle
 * in the paint colour into that space in onDraw. Both methods use hasDivider, which splits a
 * RecyclerArrayAdapter's positions into headers, data and footer. Both also use isVertical, which
 * picks the bottom or right edge from the layout manager's orientation.
 */
package com.renleria.foodfluency.widget.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A coloured divider after each row of a linear list: below rows in a vertical list, right of
 * them in a horizontal one. By default the last data row gets none and headers and the footer of
 * a RecyclerArrayAdapter get one.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * Divider thickness in pixels, along the direction in which the list scrolls.
     */
    private final int mHeight;
    /**
     * In a horizontal list the two paddings inset the divider from the top and bottom instead of
     * the left and right.
     */
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private boolean mDrawLastItem = false;
    private boolean mDrawHeaderFooter = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mPaint.setColor(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean mDrawLastItem) {
        this.mDrawLastItem = mDrawLastItem;
    }

    public void setDrawHeaderFooter(boolean mDrawHeaderFooter) {
        this.mDrawHeaderFooter = mDrawHeaderFooter;
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        int headerCount = 0;
        // Plain adapters have no headers or footer, so every row is data and only the last one can
        // lose its divider.
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter) adapter).getCount();
        }
        // Example: with 2 headers and 5 rows, positions 0-1 are headers, 2-6 are data and 7 is the
        // footer; 6 is the last data row and gets a divider only with setDrawLastItem(true).
        if (position < headerCount || position >= headerCount + dataCount) {
            return mDrawHeaderFooter;
        }
        return mDrawLastItem || position != headerCount + dataCount - 1;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Managers that are not a LinearLayoutManager are treated as vertical; GridLayoutManager
        // is a LinearLayoutManager, so its orientation counts.
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            return;
        }
        if (isVertical(parent)) {
            outRect.bottom = mHeight;
        } else {
            outRect.right = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            if (vertical) {
                // Adding the translation keeps the divider under a row while it is animated or
                // dragged.
                float top = child.getBottom() + child.getTranslationY();
                // The divider spans the list width inside its padding, less the extra left and
                // right insets.
                c.drawRect(parent.getPaddingLeft() + mPaddingLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - mPaddingRight, top + mHeight, mPaint);
            } else {
                float left = child.getRight() + child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop() + mPaddingLeft,
                        left + mHeight, parent.getHeight() - parent.getPaddingBottom() - mPaddingRight, mPaint);
            }
        }
    }
}
