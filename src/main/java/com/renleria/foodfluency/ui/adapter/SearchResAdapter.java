/*
 * Adapter for search-result rows. Its items are typed as Product, and RecyclerArrayAdapter handles
 * storage and binding while this class builds a SearchResHolder for each row.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.ui.viewholder.SearchResHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 功能描述：搜索结果
 */

public class SearchResAdapter extends RecyclerArrayAdapter<Product>{
    public SearchResAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every Product row is shown with the same holder.
        return new SearchResHolder(parent);
    }
}
