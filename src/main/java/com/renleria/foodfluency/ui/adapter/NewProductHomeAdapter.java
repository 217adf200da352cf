/*
 * Shows one row per element of the list given to the constructor, inflating item_new_product_home
 * and putting that element's title in tv_title. The list is kept by reference, so the caller edits
 * it and then notifies the adapter; a null list shows no rows. Each row's click goes to the
 * listener set through setOnItemClickListener, with the position the row holds when it is tapped.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.ProvideNewB;

import java.util.List;

/**
 * Horizontal strip of new products (新品上市) on the supply home, one title each. Holds the
 * caller's list.
 */
public class NewProductHomeAdapter extends RecyclerView.Adapter<NewProductHomeAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for the row layout.
     */
    private Context mContext;
    private List<ProvideNewB> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public NewProductHomeAdapter(Context context, List<ProvideNewB> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_product_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rebinding a recycled holder replaces its click listener, so a row never keeps the
        // listener of the element it showed before.
        holder.tv_title.setText(mDatas.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured from onBindViewHolder, because
                // rows can shift after inserts or removals without being rebound.
                int pos = holder.getAdapterPosition();
                // NO_POSITION (-1) is returned while a row is being removed or a layout is
                // pending; passing it on would index the list out of range. With no listener set,
                // clicks do nothing.
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list, so onBindViewHolder, which reads the list without a null
        // check, is never reached in that case.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
