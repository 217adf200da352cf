/*
 * Binds a recycler list in which every row is built as a CallOutHolder, whatever its view type.
 * Filling the row from its data is left to that holder and the base adapter.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.CallOutHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CallOutAdapter extends RecyclerArrayAdapter {

    public CallOutAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallOutHolder(parent);
    }
}
