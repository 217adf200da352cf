/*
 * Shows MarketBean entries as image-and-name tiles from item_market_category, with the last
 * position always drawn as an add icon labelled 更多 instead of from its bean. Taps on any tile, the
 * last included, go to one optional listener with the position at tap time, so the caller tells
 * the more tile apart by comparing with the list size.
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
import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;

import java.util.List;

/**
 * Horizontal row of the market home's categories. The caller keeps the list and always ends it
 * with a blank MarketBean, which shows here as the "更多" tile.
 */
public class MarketCategoryAdapter extends RecyclerView.Adapter<MarketCategoryAdapter.ViewHolder> {

    private Context mContext;
    private List<MarketBean> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MarketCategoryAdapter(Context context, List<MarketBean> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_market_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The last entry is never read. For a list of five, positions 0 to 3 load their bean's
        // image and name and position 4 shows the add icon; an empty list gives size minus one of
        // -1, which matches no position.
        if (position == mDatas.size() - 1) {
            holder.iv_image.setImageResource(R.mipmap.ic_market_add);
            holder.tv_name.setText("更多");
        } else {
            MarketBean bean = mDatas.get(position);
            // Both views are set in each branch, so a recycled holder never keeps the previous
            // tile's image or text.
            ImageLoader.load(bean.getImage(), holder.iv_image);
            holder.tv_name.setText(bean.getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The more tile gets no special handling here; its tap reaches the listener like
                // any other.
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
