/*
 * Adapter for RecvOpion rows. RecyclerArrayAdapter keeps the items, and this class builds a
 * RecvOpionHolder for each row.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.RecvOpionHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RecvOpionAdapter extends RecyclerArrayAdapter {
    public RecvOpionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses one holder kind.
        return new RecvOpionHolder(parent);
    }
}
