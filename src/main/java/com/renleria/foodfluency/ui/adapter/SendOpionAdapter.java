/*
 * Adapter for SendOpion rows. RecyclerArrayAdapter holds the items, and this class builds a
 * SendOpionHolder for each row.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.SendOpionHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SendOpionAdapter extends RecyclerArrayAdapter {
    public SendOpionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this holder.
        return new SendOpionHolder(parent);
    }
}
