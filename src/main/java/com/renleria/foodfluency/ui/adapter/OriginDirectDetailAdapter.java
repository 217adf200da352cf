/*
 * Lists OriginModel items through the project's RecyclerArrayAdapter; only holder creation is
 * overridden here, so filling each row with its OriginModel comes from the inherited code and
 * OriginDirectDetailHolder.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.viewmodel.OriginModel;
import com.renleria.foodfluency.ui.viewholder.OriginDirectDetailHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OriginDirectDetailAdapter extends RecyclerArrayAdapter<OriginModel> {
    public OriginDirectDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Every view type gets an OriginDirectDetailHolder, since viewType is not read.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OriginDirectDetailHolder(parent);
    }
}
