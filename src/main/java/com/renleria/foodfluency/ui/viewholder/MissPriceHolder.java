/*
 * Binds a price-request item to a row showing its name, requested quantity with unit, company,
 * package format, place and the number of people who have quoted.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class MissPriceHolder extends BaseViewHolder<MinePriceBean> {

    TextView tv_name;
    TextView tv_num;
    TextView tv_company;
    TextView tv_pacakge;
    TextView tv_place;
    TextView tv_price;
    TextView tv_ren;

    public MissPriceHolder(ViewGroup parent) {
        super(parent, R.layout.item_miss_price);
        tv_name = $(R.id.tv_name);
        tv_num = $(R.id.tv_num);
        tv_company = $(R.id.tv_company);
        tv_pacakge = $(R.id.tv_package);
        tv_place = $(R.id.tv_place);
        tv_price = $(R.id.tv_price);
        tv_ren = $(R.id.tv_ren);
    }

    @Override
    public void setData(MinePriceBean data) {
        tv_name.setText(data.getName());
        // The unit name is appended with no space, so a purchase number of 10 and unit 箱 show as
        // 10箱.
        tv_num.setText(data.getPurchaseNum()+data.getNumUnitName());
        tv_company.setText(data.getCompanyName());
        tv_pacakge.setText(data.getPackageFormat());
        // Wraps the offer count in fixed text, so 3 offers display as 已报价3人.
        tv_ren.setText("已报价"+data.getOfferNum()+"人");
        tv_place.setText(data.getPlace());
    }
}
