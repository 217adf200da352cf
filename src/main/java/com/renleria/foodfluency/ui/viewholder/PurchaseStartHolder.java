/*
 * Binds a PurchaseBean to an item_purchase_start row with the same text fields and price-screen
 * click as the ended-purchase row. It adds an iv_shenhe badge chosen from the status string.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class PurchaseStartHolder extends BaseViewHolder<PurchaseBean> {
    TextView tv_seeprice;
    TextView tv_name;
    TextView tv_time;
    TextView tv_num;
    TextView tv_company;
    TextView tv_package;
    TextView tv_place;
    TextView tv_ren;
    ImageView iv_shenhe;

    public PurchaseStartHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_purchase_start);
        tv_seeprice = (TextView) $(R.id.tv_seeprice);
        tv_name = (TextView) $(R.id.tv_name);
        tv_time = (TextView) $(R.id.tv_time);
        tv_num = (TextView) $(R.id.tv_num);
        tv_company = (TextView) $(R.id.tv_company);
        tv_package = (TextView) $(R.id.tv_package);
        tv_place = (TextView) $(R.id.tv_place);
        tv_ren = (TextView) $(R.id.tv_ren);
        iv_shenhe = (ImageView) $(R.id.iv_shenhe);
    }

    /**
     * The parameter is final because the anonymous listener captures it to pass the purchase id.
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
        // Setting the listener on each bind replaces the old one, so the click always uses the id
        // of the currently bound purchase.
        tv_seeprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2PurchasePriceActivity(getContext(), data.getId());
            }
        });
        // For example, quantity 200 and unit box display as 200box.
        tv_num.setText(data.getPurchaseNum() + data.getNumUnitName());
        tv_company.setText(data.getCompanyName());
        tv_package.setText(data.getPackageFormat());
        tv_place.setText(data.getPlace());
        // The offer count is framed by fixed text.
        tv_ren.setText("已报价" + data.getOfferNum() + "人");

        // Status is read once. Empty, 1 and any unlisted value hide iv_shenhe, while 0 and 2 show
        // it with ic_shenhe and ic_shenhefail respectively. The image is set in both shown cases
        // because the recycled view may still carry the other icon.
        String status = data.getStatus();
        if (TextUtil.isEmpty(status)) {
            iv_shenhe.setVisibility(View.GONE);
        } else if (status.equals("0")) {
            //待审核
            iv_shenhe.setVisibility(View.VISIBLE);
            iv_shenhe.setImageResource(R.mipmap.ic_shenhe);
        } else if (status.equals("1")) {
            //正常
            iv_shenhe.setVisibility(View.GONE);
        } else if (status.equals("2")) {
            iv_shenhe.setVisibility(View.VISIBLE);
            iv_shenhe.setImageResource(R.mipmap.ic_shenhefail);
        }  else {
            iv_shenhe.setVisibility(View.GONE);
        }
    }
}
