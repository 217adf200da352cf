/*
 * Plugs ProductHolder into the list adapter base class, so every row the base class creates is a
 * ProductHolder over the parent, filled from a Product.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.ui.viewholder.ProductHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Supply products; every row is a ProductHolder.
 */
public class ProductAdapter extends RecyclerArrayAdapter<Product> {
    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every request gets a new ProductHolder.
        return new ProductHolder(parent);
    }
}
