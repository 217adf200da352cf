/*
 * Backs a RecyclerView list through the project's RecyclerArrayAdapter with an untyped item list;
 * only holder creation is overridden, so binding comes from the inherited code and
 * MissPriceHolder.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.MissPriceHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MissPriceAdapter extends RecyclerArrayAdapter {
    public MissPriceAdapter(Context context) {
        super(context);
    }
    /**
     * viewType is ignored, so every row gets the same holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MissPriceHolder(parent);
    }
}
