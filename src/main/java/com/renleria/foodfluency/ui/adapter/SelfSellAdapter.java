/*
 * Adapter for a Product list that mixes sticky header rows with data rows. Each item's itemType
 * picks its holder. FullSpanUtil gets TYPE_HEAD_STICKY both when the adapter attaches to the list
 * and when each row is attached to the window.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.ui.viewholder.SelfSellHolder;
import com.renleria.foodfluency.ui.viewholder.SelfStickHeader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.sticky.FullSpanUtil;

public class SelfSellAdapter extends RecyclerArrayAdapter {
    public SelfSellAdapter(Context context) {
        super(context);
    }
    /**
     * These values must match what the items store in Product.itemType, because getViewType
     * returns that field unchanged.
     */
    public static final int TYPE_DATA = 3;
    public static final int TYPE_HEAD_STICKY = 4;

    @Override
    public int getViewType(int position) {
        // Every item must be a Product, or this cast throws.
        Product msg = (Product) getItem(position);
        return msg.itemType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<Product> holder;
        switch (viewType) {
            case TYPE_DATA:
                holder = new SelfSellHolder(parent);
                break;
            case TYPE_HEAD_STICKY:
                holder = new SelfStickHeader(parent);
                break;
            // An unknown itemType, such as 0, falls back to a data row instead of failing.
            default:
                holder = new SelfSellHolder(parent);
                break;
        }
        return holder;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // TYPE_HEAD_STICKY is passed so the helper can single out header rows by their type once
        // the list is known.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEAD_STICKY);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This runs for each row as it is attached, so header handling also reaches rows that are
        // recycled in later.
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEAD_STICKY);
    }
}
