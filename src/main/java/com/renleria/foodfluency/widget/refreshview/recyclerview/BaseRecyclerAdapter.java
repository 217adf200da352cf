package com.renleria.foodfluency.widget.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adapter whose list may start with a header view and end with a load-more footer view around
 * the subclass's own rows; XSpanSizeLookup lets those two span a whole grid row.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected View customHeaderView;
    protected View customLoadMoreView;

    /**
     * Number of the subclass's own rows.
     */
    public abstract int getAdapterItemCount();

    @Override
    public int getItemCount() {
        return (customHeaderView != null ? 1 : 0) + getAdapterItemCount() + (customLoadMoreView != null ? 1 : 0);
    }

    public boolean isHeader(int position) {
        return customHeaderView != null && position == 0;
    }

    public boolean isFooter(int position) {
        return customLoadMoreView != null && position == getItemCount() - 1;
    }
}
