/*
 * Fills an item_purchase row from a PurchaseBean. Name, browse count, quantity with unit, package,
 * place and offer count are shown as text, and two image badges are driven by the direct flag, the
 * type and the status.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class PurchaseHolder extends BaseViewHolder<PurchaseBean> {
    ImageView iv_status;

    TextView tv_name;
    TextView tv_browse;
    TextView tv_num;
    TextView tv_package;
    TextView tv_place;
    TextView tv_ren;
    ImageView iv_direct_logo;

    public PurchaseHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_purchase);
        iv_status = (ImageView) $(R.id.iv_status);

        tv_name = (TextView) $(R.id.tv_name);
        tv_browse = (TextView) $(R.id.tv_browse);
        tv_num = (TextView) $(R.id.tv_num);
        tv_package = (TextView) $(R.id.tv_package);
        tv_place = (TextView) $(R.id.tv_place);
        tv_ren = (TextView) $(R.id.tv_ren);
        iv_direct_logo = (ImageView) $(R.id.iv_direct_logo);
    }

    @Override
    public void setData(PurchaseBean data) {
        tv_name.setText(data.getName());
        tv_browse.setText("浏览: " + data.getBrowseNum() + "次");
        // Quantity and unit are concatenated with no separator.
        tv_num.setText(data.getPurchaseNum() + data.getNumUnitName());
        tv_package.setText(data.getPackageFormat());
        tv_place.setText(data.getPlace());

        tv_ren.setText("已报价" + data.getOfferNum() + "人");
        // Any non-zero direct value shows iv_direct_logo, and only 0 hides it.
        if (data.getDirect() == 0) {
            iv_direct_logo.setVisibility(View.GONE);
        } else {
            iv_direct_logo.setVisibility(View.VISIBLE);
        }

        // Type 1 hides iv_status entirely. For other types, the background is picked from status
        // 1, 0 or 2, each mapped to its own icon.
        if (data.getType().equals("1")) {
            iv_status.setVisibility(View.GONE);
        } else {
            iv_status.setVisibility(View.VISIBLE);
            // Status is compared as a string, so values such as 01 match none of the branches.
            if (data.getStatus().equals("1")) {
                iv_status.setBackgroundResource(R.mipmap.icon_yibaojia);
            } else if (data.getStatus().equals("0")) {
                iv_status.setBackgroundResource(R.mipmap.icon_qubaojia);
            } else if (data.getStatus().equals("2")) {
                iv_status.setBackgroundResource(R.mipmap.icon_yijieshu);
            }
        }
    }
}
