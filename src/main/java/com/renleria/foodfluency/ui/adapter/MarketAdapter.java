/*
 * Binds a recycler list of MarketHotBean items and creates a MarketHolder for every row, whatever
 * its view type. The type parameter fixes what the base adapter stores.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.MarketHotBean;
import com.renleria.foodfluency.ui.viewholder.MarketHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MarketAdapter extends RecyclerArrayAdapter<MarketHotBean> {

    public MarketAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketHolder(parent);
    }

}
