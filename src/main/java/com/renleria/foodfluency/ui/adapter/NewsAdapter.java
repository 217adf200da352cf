/*
 * Plugs NewsHolder into the list adapter base class: every row the base class asks for is built as
 * a NewsHolder over the parent and filled from a NewsBean.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.ui.viewholder.NewsHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * News list; every row is a NewsHolder.
 */
public class NewsAdapter extends RecyclerArrayAdapter<NewsBean> {
    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not looked at; each call gets a fresh NewsHolder.
        return new NewsHolder(parent);
    }
}
