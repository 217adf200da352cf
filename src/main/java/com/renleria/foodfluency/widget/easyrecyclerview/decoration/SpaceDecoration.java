/*
 * Sets blank space around each cell of a list or grid as item offsets and draws nothing.
 * getItemOffsets finds the cell's column and whether it is full width from a GridLayoutManager or
 * StaggeredGridLayoutManager. It also finds the cell's place among a RecyclerArrayAdapter's
 * headers, data and footers. Headers, footers and full-width rows get outer padding only when
 * setPaddingHeaderFooter(true). Ordinary cells split the side space so every column ends up the
 * same width.
 */
package com.renleria.foodfluency.widget.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Blank space of the given size between the rows and columns of a vertical list or grid.
 * Switches: space at the left and right edges (on by default), above the first row (on by
 * default) and around the headers and footer of a RecyclerArrayAdapter (off by default).
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int headerCount = 0;
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            // Only data rows count. Positions below headerCount are headers, and positions at or
            // past headerCount + dataCount are footers.
            dataCount = ((RecyclerArrayAdapter) adapter).getCount();
        }

        int spanCount = 1;
        int spanIndex = 0;
        boolean fullSpan = false;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            fullSpan = grid.getSpanSizeLookup().getSpanSize(position) == spanCount;
        } else if (manager instanceof StaggeredGridLayoutManager && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            // A staggered cell that is not yet laid out can report a negative span index, and it
            // is treated as the first column.
            spanIndex = Math.max(0, slp.getSpanIndex());
            fullSpan = slp.isFullSpan();
        }

        boolean headerOrFooter = position < headerCount || position >= headerCount + dataCount;
        // A full-width row in a multi-column grid is spaced like a header. With a single column
        // every row is full width, so rows stay ordinary cells.
        if (headerOrFooter || (fullSpan && spanCount > 1)) {
            if (paddingHeaderFooter) {
                int side = paddingEdgeSide ? space : 0;
                // When paddingStart is off, only position 0 loses its top space.
                outRect.set(side, position > 0 || paddingStart ? space : 0, side, 0);
            }
            return;
        }

        if (paddingEdgeSide) {
            // Each cell's left plus right comes to space + space / spanCount, and each right and
            // the next cell's left add up to space. With space 12 and 3 columns, left/right are
            // 12/4, 8/8 and 4/12.
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + 1) * space / spanCount;
        } else {
            // Without edge space the outer sides are 0 and each gap still sums to space. With
            // space 12 and 3 columns this gives 0/8, 4/4 and 8/0.
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + 1) * space / spanCount;
        }
        int dataPosition = position - headerCount;
        // The first row counts as first only when there are no headers, so after a header every
        // data row gets top space.
        boolean firstRow = dataPosition < spanCount && headerCount == 0;
        outRect.top = firstRow && !paddingStart ? 0 : space;
    }
}
