/*
 * Adapter for sell-food rows. RecyclerArrayAdapter holds the data, and this class builds a
 * SellFoodListHolder for each row.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.SellFoodListHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SellFoodListAdapter extends RecyclerArrayAdapter {
    public SellFoodListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not checked, so one holder kind serves all rows.
        return new SellFoodListHolder(parent);
    }
}
