/*
 * Shows an origin-direct product row with its name and its logo loaded into the image view.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.HltOriginDirect;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class PlaceProvideHolder extends BaseViewHolder<HltOriginDirect> {


    ImageView iv_new_product;
    TextView tv_name;

    public PlaceProvideHolder(ViewGroup parent) {
        super(parent, R.layout.item_place_provide);
        iv_new_product = $(R.id.iv_new_product);
        tv_name = $(R.id.tv_name);
    }

    @Override
    public void setData(HltOriginDirect data) {

        tv_name.setText(data.getName());
        ImageLoader.load(data.getLogo(),iv_new_product);
    }
}
