/*
 * Shows one market price row. Category and area are hidden when empty, the price is shown as
 * "min-max" plus an optional unit, the trend icon follows the sign of the trend, and the time is
 * shown as an update time or "未更新".
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MarketPriceBean;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class PlaceMarketHolder extends BaseViewHolder<MarketPriceBean> {


    TextView tv_name;
    TextView tv_price;
    TextView tv_place;
    TextView tv_time;
    ImageView iv_state;


    public PlaceMarketHolder(ViewGroup parent) {
        super(parent, R.layout.item_place_market);
        tv_name = $(R.id.tv_name);
        tv_place = $(R.id.tv_place);
        tv_time = $(R.id.tv_time);
        tv_price = $(R.id.tv_price);
        iv_state = $(R.id.iv_state);
    }

    @Override
    public void setData(MarketPriceBean data) {
        super.setData(data);

        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // previous row's state.
        if (!TextUtil.isEmpty(data.getCategory())){
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(data.getCategory());
        }else {
            tv_name.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(data.getArea())){
            tv_place.setVisibility(View.VISIBLE);
            tv_place.setText(data.getArea());
        }else {
            tv_place.setVisibility(View.GONE);
        }


        // Min 3.5, max 4.2 and unit "元/kg" give "3.5-4.2元/kg"; with no unit the text is just
        // "3.5-4.2".
        StringBuilder builder  = new StringBuilder();
        builder.append(data.getMin()+"-");
        builder.append(data.getMax()+"");
        if (!TextUtil.isEmpty(data.getPriceUnit())){
            builder.append(data.getPriceUnit());
        }else {
            builder.append("");
        }
        tv_price.setText(builder.toString());

        // A positive trend shows the up icon, a negative one the down icon, and exactly zero the
        // flat line.
        if (data.getTrend() > 0.00){
            iv_state.setImageResource(R.mipmap.ic_up);
        }else if (data.getTrend() < 0.00){
            iv_state.setImageResource(R.mipmap.ic_down);
        }else{
            iv_state.setImageResource(R.mipmap.ic_line);
        }

        // A time of zero or below is treated as never updated.
        if(data.getTime()>0){
            tv_time.setText(DateUtils.getTimeByLong(data.getTime())+"更新");
        }else {
            tv_time.setText("未更新");
        }

    }
}
