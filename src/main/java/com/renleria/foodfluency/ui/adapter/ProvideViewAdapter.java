/*
 * Supplies headers to StickyHeaderDecoration; every position reports header id 0, so all rows fall
 * under one header group.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.ProductHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.StickyHeaderDecoration;

public class ProvideViewAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<ProductHolder> {


    public ProvideViewAdapter(Context context) {

    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public ProductHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Each request from the decoration builds a new ProductHolder in the given parent, and
        // onBindHeaderViewHolder leaves it unchanged.
        return new ProductHolder(parent);

    }

    @Override
    public void onBindHeaderViewHolder(ProductHolder viewholder, int position) {

    }
}
