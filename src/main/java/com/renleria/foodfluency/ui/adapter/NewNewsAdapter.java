/*
 * Lists NewsBean items through the project's RecyclerArrayAdapter; only holder creation is
 * overridden here, so binding each NewsBean to its row comes from the inherited code and
 * NewNewsHolder.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.ui.viewholder.NewNewsHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewNewsAdapter extends RecyclerArrayAdapter<NewsBean> {

    public NewNewsAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is not read, so every row uses a NewNewsHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewNewsHolder(parent);
    }
}
