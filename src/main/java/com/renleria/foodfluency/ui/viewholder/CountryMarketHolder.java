/*
 * Binds one market price row, showing the place, name, minimum and maximum price, and price unit.
 * It also shows the size of the trend. The text color and icon are chosen by the trend's sign.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MarketItemB;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class CountryMarketHolder extends BaseViewHolder<MarketItemB> {
    TextView tv_place=$(R.id.tv_place);
    TextView tv_name=$(R.id.tv_name);
    TextView tv_min=$(R.id.tv_min);
    TextView tv_max=$(R.id.tv_max);
    TextView tv_unit=$(R.id.tv_unit);
    TextView tv_state=$(R.id.tv_state);
    ImageView iv_state=$(R.id.iv_state);
    public CountryMarketHolder(ViewGroup parent) {
        super(parent, R.layout.item_country_market);
    }

    @Override
    public void setData(MarketItemB data) {
        super.setData(data);
        // The whole item is logged through its toString on every bind.
        L.d("CountryMarketHolder","setData:"+data.toString());
        tv_place.setText(data.getPlace());
        tv_name.setText(data.getName());
        tv_max.setText(""+data.getMaxPrice());
        tv_min.setText(""+data.getMinPrice());
        tv_unit.setText(data.getPriceUnit());
        // Only the size of the trend is shown as text, and the icon gives its direction. For
        // example, a trend of -3 displays as "3" with the down icon.
        tv_state.setText(""+Math.abs(data.getTrend()));
        // A positive trend is shown in red with the up icon, zero in textcolor35 with a flat line,
        // and a negative trend in main_color with the down icon.
        if(data.getTrend()>0){
            tv_state.setTextColor(getContext().getResources().getColor(R.color.red));
            iv_state.setImageResource(R.mipmap.ic_up);
        }else if(data.getTrend()==0){
            tv_state.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
            iv_state.setImageResource(R.mipmap.ic_line);
        }else{
            tv_state.setTextColor(getContext().getResources().getColor(R.color.main_color));
            iv_state.setImageResource(R.mipmap.ic_down);
        }
    }
}
