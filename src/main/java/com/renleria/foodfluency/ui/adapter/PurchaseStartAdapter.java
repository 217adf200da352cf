/*
 * Adapter for purchase-start rows. It inherits item storage and binding from RecyclerArrayAdapter
 * and builds a PurchaseStartHolder on the parent for every row.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.PurchaseStartHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 功能描述：采购开始
 */

public class PurchaseStartAdapter extends RecyclerArrayAdapter {
    public PurchaseStartAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not checked, so every row type the base reports gets this same holder.
        return new PurchaseStartHolder(parent);
    }
}
