/*
 * Inflates item_hot_news tiles, fills each with a Category's name and, through ImageLoader, its
 * icon, and reports taps to one optional listener with the tile's position at tap time.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Category;
import com.renleria.foodfluency.model.cache.image.ImageLoader;

import java.util.List;

/**
 * News categories in the home header's horizontal row: icon and name. The list is the caller's:
 * it refills it and calls notifyDataSetChanged.
 */
public class HotNewsAdapter extends RecyclerView.Adapter<HotNewsAdapter.ViewHolder> {

    private Context mContext;
    private List<Category> mList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public HotNewsAdapter(Context context, List<Category> list) {
        mContext = context;
        mList = list;
    }

    /**
     * May be set or replaced at any time; bound rows read mListener on each tap, so a later
     * listener takes effect without a rebind, and null silences taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes the parent's layout params without attaching
        // the view; the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Category category = mList.get(position);
        holder.tv_name.setText(category.getName());
        ImageLoader.load(category.getIcon(), holder.iv_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position at tap time and skips NO_POSITION, so a tap on a row being
                // removed is dropped rather than reported with a stale index.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here rather than on every bind.
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
