/*
 * Shows a preferred company row with its name, logo, main business and place. A badge image is
 * shown only for companies flagged as preferred.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.PriorCompanyModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 优选企业
 */
public class PriorComNHolder extends BaseViewHolder<PriorCompanyModel> {
    TextView tv_name;
    ImageView iv_com;
    ImageView iv_com_yx;
    TextView tv_content;
    TextView tv_location;


    public PriorComNHolder(ViewGroup parent) {
        super(parent, R.layout.item_prior_com_n);
        tv_name = $(R.id.tv_name);
        iv_com = $(R.id.iv_com);
        iv_com_yx = $(R.id.iv_com_yx);
        tv_content = $(R.id.tv_content);
        tv_location = $(R.id.tv_location);

    }

    @Override
    public void setData(PriorCompanyModel data) {

        tv_name.setText(data.getName());
        ImageLoader.load(data.getLogo(),iv_com);

       // The badge appears only when preferred is exactly "1"; every other value hides it, and
       // both branches set visibility so recycled rows don't keep a stale badge.
       if(data.getPreferred().equals("1")){
           iv_com_yx.setVisibility(View.VISIBLE);
       }else {
           iv_com_yx.setVisibility(View.GONE);
       }
        tv_content.setText(data.getMainBusiness());
        tv_location.setText(data.getPlace());
    }
}
