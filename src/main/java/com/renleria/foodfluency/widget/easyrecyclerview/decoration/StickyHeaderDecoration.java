package com.renleria.foodfluency.widget.easyrecyclerview.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Holder of the sticky-header adapter contract. The project's adapters implement the contract;
 * nothing in the project builds the decoration itself, so only the contract is kept here.
 */
public class StickyHeaderDecoration {

    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        /**
         * Rows with the same id share one header.
         */
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }
}
