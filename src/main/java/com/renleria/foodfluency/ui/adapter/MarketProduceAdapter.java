/*
 * Shows MarketBean names as text tiles from item_market_produce; the last position is always the
 * 更多 tile in the main colour, the rest in textcolor35. Taps go to one optional listener with the
 * position read at tap time, so the caller must recognise the last index as the more tile.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MarketBean;

import java.util.List;

/**
 * Horizontal row of the market home's origins or wharves, whichever the caller has put in the
 * list. The caller always ends the list with a blank MarketBean, which shows here as "更多".
 */
public class MarketProduceAdapter extends RecyclerView.Adapter<MarketProduceAdapter.ViewHolder> {

    private Context mContext;
    private List<MarketBean> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MarketProduceAdapter(Context context, List<MarketBean> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_market_produce, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the last position's bean is skipped; with a list of four, positions 0 to 2 show
        // names and 3 shows 更多.
        if (position == mDatas.size() - 1) {
            holder.tv_name.setText("更多");
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            holder.tv_name.setText(mDatas.get(position).getName());
            // The colour is set in both branches because holders are recycled: a holder last used
            // for 更多 would otherwise keep the main colour on a plain name.
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.textcolor35));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder, which reads mDatas without a check, is
        // not reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
