package com.renleria.foodfluency.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for RecyclerArrayAdapter. The row is inflated into the list in the constructor, so
 * field initializers in subclasses can look their views up with $().
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /**
     * Set by the owning adapter each time it binds this holder.
     */
    RecyclerArrayAdapter ownerAdapter;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * Subclasses bind the row here; the base has nothing of its own to bind.
     */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected RecyclerArrayAdapter getOwnerAdapter() {
        return ownerAdapter;
    }

    /**
     * Position in the adapter's data, headers not counted.
     */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        if (ownerAdapter != null) {
            position -= ownerAdapter.getHeaderCount();
        }
        return position;
    }
}
