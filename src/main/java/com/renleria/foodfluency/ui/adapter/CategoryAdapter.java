/*
 * Shows ProvideHot items as CategoryHolder rows with only the name and the image hidden, and
 * reports taps to one optional listener by adapter position.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renleria.foodfluency.model.bean.ProvideHot;
import com.renleria.foodfluency.ui.viewholder.CategoryHolder;

import java.util.List;

/**
 * Hot categories in the supply header's horizontal row. The list is the caller's: it refills it
 * and calls notifyDataSetChanged.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

    /**
     * Held by reference, not copied, so the caller's edits appear once it notifies.
     */
    private List<ProvideHot> mList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CategoryAdapter(Context context, List<ProvideHot> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(parent);
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        holder.tv_category.setText(mList.get(position).getName());
        // A hot category carries no picture.
        holder.iv_category.setVisibility(View.GONE);
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so it stays right
                // after items move without a rebind; NO_POSITION, for a row being removed or not
                // yet laid out, is ignored.
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
