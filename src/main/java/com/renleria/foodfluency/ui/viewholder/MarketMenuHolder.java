/*
 * Renders one market category as a menu row, splitting its name into two text views: the first two
 * characters go in tv1 and the rest in tv2. setData only fills the text, while setName also
 * colours the row from the item's isSelected flag through changeColor.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MarketCategoryB;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class MarketMenuHolder extends BaseViewHolder<MarketCategoryB> {

    /**
     * Field initializers run after the super constructor has inflated the layout, so $ can already
     * find these views here.
     */
    LinearLayout ll_bg = (LinearLayout) $(R.id.ll_bg);
    TextView tv1 = (TextView) $(R.id.tv1);
    TextView tv2 = (TextView) $(R.id.tv2);

    public MarketMenuHolder(ViewGroup parent) {
        super(parent, R.layout.item_market_menu);
    }

    @Override
    public void setData(MarketCategoryB data) {
        super.setData(data);
        String name = data.getName();
        // The name needs at least two characters or substring throws; for example, 蔬菜水果 splits
        // into 蔬菜 and 水果, and a two-character name leaves tv2 empty.
        String name1 = name.substring(0, 2);
        String name2 = name.substring(2, name.length());
        tv1.setText(name1);
        tv2.setText(name2);
    }

    public void setName(MarketCategoryB data) {
        String name = data.getName();
        String name1 = name.substring(0, 2);
        String name2 = name.substring(2, name.length());
        L.d("MarketMenuHolder", "name1:"+name1+ " name2:"+name2);
        tv1.setText(name1);
        tv2.setText(name2);
        changeColor(data.isSelected);
    }

    public void changeColor(boolean flag){
        // Selected rows get a main_color background with white text, and unselected rows get
        // divider_color with textcolor35. tv2 negates the flag and swaps the branches, so both
        // text views end up the same colour.
        ll_bg.setBackgroundColor(getContext().getResources().getColor(flag?R.color.main_color:R.color.divider_color));
        tv1.setTextColor(getContext().getResources().getColor(flag?R.color.background_white:R.color.textcolor35));
        tv2.setTextColor(getContext().getResources().getColor(!flag?R.color.textcolor35:R.color.background_white));
    }

}
