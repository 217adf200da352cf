/*
 * Binds one hot-market entry, showing its name, an optional review line and a nested ListView of
 * price rows. Each bind copies the entry's detail list into the holder's own list field and sets a
 * new ItemAdapter. That adapter reads the field directly, so the inner list shows the entry last
 * bound.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MarketHotBean;
import com.renleria.foodfluency.model.bean.MarketPriceBean;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketHolder extends BaseViewHolder<MarketHotBean> {
    TextView tv_price;
    /**
     * The holder owns this list and reuses it across binds. ItemAdapter reads it directly instead
     * of keeping its own copy.
     */
    List<MarketPriceBean> list=new ArrayList<>();
    TextView tv_name=$(R.id.tv_name);
    TextView tv_comment=$(R.id.tv_comment);
    ListView lv_item=$(R.id.lv_item);
    LinearLayout ll_root=$(R.id.ll_root);
    public MarketHolder(ViewGroup parent) {
        super(parent, R.layout.item_market);
    }

    @Override
    public void setData(MarketHotBean data) {
        super.setData(data);
        // Pressed, enabled and clickable are turned off on each bind, so the inner rows do not
        // react to touches.
        lv_item.setPressed(false);
        lv_item.setEnabled(false);
        lv_item.setClickable(false);
        if(!TextUtil.isEmpty(data.getName())){
            tv_name.setText(data.getName());
        }else{
            tv_name.setText(" ");
        }
        // With no review, the comment view is set to GONE and takes no space in the row.
        if(!TextUtil.isEmpty(data.getReview())){
            tv_comment.setVisibility(View.VISIBLE);
            tv_comment.setText(data.getReview());
        }else{
            tv_comment.setVisibility(View.GONE);
            tv_comment.setText(" ");
        }
        // Both branches clear the list and set a new adapter. A holder recycled from an entry that
        // had prices therefore shows an empty list for an entry without them.
        if(data.getDetailList()!=null&&data.getDetailList().size()>0){
            list.clear();
            list.addAll(data.getDetailList());
            lv_item.setAdapter(new ItemAdapter());
        }else{
            list.clear();
            lv_item.setAdapter(new ItemAdapter());
        }

    }
    private class ItemAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHoder hoder;
            // Each row view is inflated once, and its children are cached in an ItemHoder tag for
            // reuse when the ListView passes back convertView.
            if(convertView==null){
                hoder=new ItemHoder();
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_market_item,null);
                hoder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
                hoder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
                hoder.iv_state=(ImageView)convertView.findViewById(R.id.iv_state);
                convertView.setTag(hoder);
            }else{
                hoder=(ItemHoder)convertView.getTag();
            }
            MarketPriceBean bean=list.get(position);
            if(!TextUtil.isEmpty(bean.getName())){
                hoder.tv_name.setText(bean.getName());
            }else{
                hoder.tv_name.setText(" ");
            }
            // The price reads min, a hyphen, max, then the unit with no space. For example, min 2,
            // max 3.5 and unit "/kg" give "2-3.5/kg". An empty unit adds a single space instead.
            StringBuilder price=new StringBuilder();
            price.append(bean.getMin()+"-");
            price.append(""+bean.getMax());
            if(!TextUtil.isEmpty(bean.getPriceUnit())){
                price.append(bean.getPriceUnit());
            }else{
                price.append(" ");
            }
            hoder.tv_price.setText(price.toString());
            // Here the trend is shown only by the icon: up above 0, down below 0 and a flat line
            // at exactly 0.
            if(bean.getTrend()>0){
                hoder.iv_state.setImageResource(R.mipmap.ic_up);
            }else if(bean.getTrend()<0){
                hoder.iv_state.setImageResource(R.mipmap.ic_down);
            }else{
                hoder.iv_state.setImageResource(R.mipmap.ic_line);
            }
            return convertView;
        }
        class ItemHoder{
            TextView tv_name;
            TextView tv_price;
            ImageView iv_state;
        }
    }
}
