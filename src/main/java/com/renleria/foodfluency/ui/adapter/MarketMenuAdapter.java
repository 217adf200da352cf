/*
 * Shows MarketCategoryB entries in a RecyclerView list through the project's RecyclerArrayAdapter,
 * building a MarketMenuHolder for each row and binding it by position. The holder created most
 * recently is kept in a public field.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.MarketCategoryB;
import com.renleria.foodfluency.ui.viewholder.MarketMenuHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MarketMenuAdapter extends RecyclerArrayAdapter {



    public MarketMenuAdapter(Context context) {
        super(context);
    }

    /**
     * Replaced on every OnCreateViewHolder call, so it refers to the last holder created rather
     * than to any particular row.
     */
    public MarketMenuHolder mHolder;
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        mHolder=new MarketMenuHolder(parent);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes every bound holder is the MarketMenuHolder type that OnCreateViewHolder creates;
        // the item is read from getAllData() at the same position and cast to MarketCategoryB, so
        // the list must hold only that type.
        MarketMenuHolder holder1= (MarketMenuHolder) holder;
        holder1.setName((MarketCategoryB)getAllData().get(position));
    }
}
