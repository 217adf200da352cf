/*
 * Binds one PurchasePriceB quote to an item_purchase_price row: company name, delivery place,
 * formatted time, price and price unit. The company's label badges are handled by ViewUtils.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.PurchasePriceB;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class PurchasePriceHolder extends BaseViewHolder<PurchasePriceB> {
    TextView tv_company;
    TextView tv_place;
    TextView tv_time;
    TextView tv_price;
    TextView tv_priceunit;
    TextView tv_purchase;
    ImageView iv_sdkc;
    ImageView iv_youxuan;

    /**
     * Views are looked up once per holder, and setData only writes to them.
     */
    public PurchasePriceHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_purchase_price);
        tv_company = (TextView) $(R.id.tv_company);
        tv_place = (TextView) $(R.id.tv_place);
        tv_time = (TextView) $(R.id.tv_time);
        tv_price = (TextView) $(R.id.tv_price);
        tv_priceunit = (TextView) $(R.id.tv_priceunit);
        iv_sdkc = (ImageView)$(R.id.iv_sdkc);
        iv_youxuan = (ImageView) $(R.id.iv_youxuan);
    }

    @Override
    public void setData(PurchasePriceB data) {
        super.setData(data);
        // The company object is read twice below, so this binding requires getCompany to return a
        // non-null value.
        tv_company.setText(data.getCompany().getName());
        tv_place.setText(data.getDeliveryPlace());
        tv_time.setText(DateUtils.getDateStrByLong(data.getTime()));
        tv_price.setText(data.getPrice());
        tv_priceunit.setText(data.getPriceUnitName());
        // showCompanyLabel receives the company labels and both badge views, and decides their
        // state from those labels.
        ViewUtils.showCompanyLabel(data.getCompany().getLabel(), iv_sdkc, iv_youxuan);
    }

}
