package com.renleria.foodfluency.widget.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing in a grid of spanCount columns: the space goes between the cells and at both side
 * edges, and between rows. With topBottomEdge the first row's top and every row's bottom get it
 * too.
 */
public class SpaceDecoration1 extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean topBottomEdge;

    public SpaceDecoration1(int spanCount, int spacing, boolean topBottomEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topBottomEdge = topBottomEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (topBottomEdge ? position < spanCount : position >= spanCount) {
            outRect.top = spacing;
        }
        if (topBottomEdge) {
            outRect.bottom = spacing;
        }
    }
}
