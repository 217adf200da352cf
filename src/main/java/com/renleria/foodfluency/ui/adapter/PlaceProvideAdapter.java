/*
 * Lists HltOriginDirect items through the project's RecyclerArrayAdapter; only holder creation is
 * overridden here, so filling each row with its item comes from the inherited code and
 * PlaceProvideHolder.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.viewmodel.HltOriginDirect;
import com.renleria.foodfluency.ui.viewholder.PlaceProvideHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PlaceProvideAdapter extends RecyclerArrayAdapter<HltOriginDirect> {
    public PlaceProvideAdapter(Context context) {
        super(context);
    }
    /**
     * Every view type gets a PlaceProvideHolder, since viewType is not read.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceProvideHolder(parent);
    }
}
