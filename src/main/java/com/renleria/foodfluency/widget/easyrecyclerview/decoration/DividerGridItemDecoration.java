/*
 * Reserves room for divider lines between the cells of a RecyclerView and paints them.
 * getItemOffsets gives each cell a right gap of the divider's width and a bottom gap of its
 * height, except cells in the last column or the last row. onDraw then paints the divider into
 * those gaps for each visible child. Both ask the layout manager for the span count, and any
 * manager other than a grid counts as one column, so no vertical lines appear there.
 */
package com.renleria.foodfluency.widget.easyrecyclerview.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between the cells of a GridLayoutManager list, drawn with the theme's list divider.
 * Cells in the last column get no right line and cells in the last row no bottom line.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // A theme with no listDivider still gets a light grey line instead of a null drawable.
        mDivider = divider != null ? divider : new ColorDrawable(0xFFE5E5E5);
    }

    /**
     * Line thickness is the intrinsic height for a horizontal line and the intrinsic width for a
     * vertical one. A drawable that reports no positive size is drawn one pixel thick.
     */
    private int size(boolean horizontalLine) {
        int size = horizontalLine ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Row count rounds up. For example, 7 items in 3 columns make (7 + 2) / 3 = 3 rows, so
        // positions 6 to 8 are in the last row and position 5 is not.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position keeps a zero offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        outRect.set(0, 0,
                isLastColumn(position, spanCount) ? 0 : size(false),
                isLastRow(position, spanCount, itemCount) ? 0 : size(true));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, itemCount)) {
                int left = child.getLeft() - params.leftMargin;
                // The horizontal line runs one line width past the cell's right edge, so it also
                // fills the corner where it crosses the vertical line.
                int right = child.getRight() + params.rightMargin + size(false);
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + size(true));
                mDivider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + size(false), bottom);
                mDivider.draw(c);
            }
        }
    }
}
