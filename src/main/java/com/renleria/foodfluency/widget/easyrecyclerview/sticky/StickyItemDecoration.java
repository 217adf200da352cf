package com.renleria.foodfluency.widget.easyrecyclerview.sticky;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pins a StickyHeadContainer over the list while the last row of the sticky view type at or above
 * the top of the list has scrolled past it. The next sticky row pushes the pinned copy up.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mStickyHeadContainer;
    private final int mStickyHeadType;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        mStickyHeadContainer = stickyHeadContainer;
        mStickyHeadType = stickyHeadType;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            hide();
            return;
        }
        View firstChild = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(firstChild);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int stickyPosition = -1;
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyHeadType) {
                stickyPosition = i;
                break;
            }
        }
        if (stickyPosition == -1 || (stickyPosition == firstPosition && firstChild.getTop() >= 0)) {
            hide();
            return;
        }
        // The next sticky row on screen pushes the pinned copy up as it reaches it.
        float offset = 0;
        int height = mStickyHeadContainer.getHeight();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mStickyHeadType) {
                if (child.getTop() < height) {
                    offset = child.getTop() - height;
                }
                break;
            }
        }
        mStickyHeadContainer.setTranslationY(offset);
        if (mStickyHeadContainer.getVisibility() != View.VISIBLE) {
            mStickyHeadContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hide() {
        if (mStickyHeadContainer.getVisibility() != View.INVISIBLE) {
            mStickyHeadContainer.setVisibility(View.INVISIBLE);
        }
    }
}
