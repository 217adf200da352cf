/*
 * Binds a recycler list whose rows are all CategoryAllHolder instances. Each holder is handed the
 * same CategoryChangeListener given at construction, so events from every row reach one receiver.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.ui.viewholder.CategoryAllHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.listener.CategoryChangeListener;

public class CategoryAllAdapter extends RecyclerArrayAdapter {

    /**
     * Read only when a holder is created, so replacing it later affects only holders made
     * afterwards.
     */
    public CategoryChangeListener mListener;

    public CategoryAllAdapter(Context context,CategoryChangeListener listener) {
        super(context);
        mListener = listener;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryAllHolder(parent,mListener);
    }
}
