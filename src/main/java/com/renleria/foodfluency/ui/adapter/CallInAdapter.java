/*
 * Binds a recycler list in which every row is built as a CallInHolder, whatever its view type.
 * Filling the row from its data is left to that holder and the base adapter.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.CallInHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CallInAdapter extends RecyclerArrayAdapter {
    public CallInAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallInHolder(parent);
    }
}
