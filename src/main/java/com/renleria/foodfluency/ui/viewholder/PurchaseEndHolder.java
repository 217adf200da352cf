/*
 * Binds a PurchaseBean to an item_purchase_end row and wires its tv_seeprice view to open the
 * price screen for that purchase. Text fields come straight from the bean, with the publish time
 * formatted by DateUtils and the counts combined with fixed text.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class PurchaseEndHolder extends BaseViewHolder<PurchaseBean> {
    TextView tv_seeprice;
    TextView tv_name;
    TextView tv_time;
    TextView tv_num;
    TextView tv_company;
    TextView tv_package;
    TextView tv_place;
    TextView tv_ren;

    public PurchaseEndHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_purchase_end);
        tv_seeprice = (TextView) $(R.id.tv_seeprice);
        tv_name = (TextView) $(R.id.tv_name);
        tv_time = (TextView) $(R.id.tv_time);
        tv_num = (TextView) $(R.id.tv_num);
        tv_company = (TextView) $(R.id.tv_company);
        tv_package = (TextView) $(R.id.tv_package);
        tv_place = (TextView) $(R.id.tv_place);
        tv_ren = (TextView) $(R.id.tv_ren);
    }

    /**
     * The parameter is final so the click listener created below can capture it.
     */
    @Override
    public void setData(final PurchaseBean data) {
        tv_name.setText(data.getName());
        // tv_time shows the publish time, or is cleared when the publish time is empty.
        if (!TextUtil.isEmpty(data.getPublishTime())) {
            tv_time.setText(DateUtils.getDateStrByLong(data.getPublishTime()));
        } else {
            tv_time.setText("");
        }
        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // row always opens the prices of the purchase it currently shows.
        tv_seeprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2PurchasePriceActivity(getContext(), data.getId());
            }
        });
        // Quantity and unit name are joined without a separator, e.g. 500 and kg give 500kg.
        tv_num.setText(data.getPurchaseNum() + data.getNumUnitName());
        tv_company.setText(data.getCompanyName());
        tv_package.setText(data.getPackageFormat());
        tv_place.setText(data.getPlace());
        // The offer count sits between fixed text placed before and after it.
        tv_ren.setText("已报价"+data.getOfferNum()+"人");
    }
}
