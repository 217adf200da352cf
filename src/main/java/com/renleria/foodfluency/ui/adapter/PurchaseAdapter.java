/*
 * Lists PurchaseBean items through the project's RecyclerArrayAdapter; only holder creation is
 * overridden here, so filling each row with its bean comes from the inherited code and
 * PurchaseHolder.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.ui.viewholder.PurchaseHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PurchaseAdapter extends RecyclerArrayAdapter<PurchaseBean> {
    public PurchaseAdapter(Context context) {
        super(context);
    }

    /**
     * Every view type gets a PurchaseHolder, since viewType is not read.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchaseHolder(parent);
    }
}
