package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renleria.foodfluency.model.bean.MarketPriceBean;
import com.renleria.foodfluency.ui.viewholder.PlaceMarketHolder;

import java.util.List;

/**
 * Price list under the detail chart. Holds the caller's list, which the caller refills in place
 * before notifyDataSetChanged; each row is a PlaceMarketHolder.
 */
public class MarketDetailAdapter extends BaseAdapter {

    private List<MarketPriceBean> mDatas;

    public MarketDetailAdapter(List<MarketPriceBean> list, Context context) {
        // Rows are inflated from the list's own context.
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceMarketHolder holder;
        if (convertView == null) {
            holder = new PlaceMarketHolder(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (PlaceMarketHolder) convertView.getTag();
        }
        holder.setData(mDatas.get(position));
        return convertView;
    }
}
