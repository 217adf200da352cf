/*
 * Lists Product items through the project's RecyclerArrayAdapter; only holder creation is
 * overridden here, so filling each row with its Product comes from the inherited code and
 * OriginDirectMoreHolder.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.ui.viewholder.OriginDirectMoreHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OriginDirectMoreAdapter extends RecyclerArrayAdapter<Product> {
    public OriginDirectMoreAdapter(Context context) {
        super(context);
    }
    /**
     * Every view type gets an OriginDirectMoreHolder, since viewType is not read.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginDirectMoreHolder(parent);
    }
}
