/*
 * Binds one purchase row the user has already quoted on, showing name, quantity with its unit,
 * company, package format, place and the number of people who have offered; no click actions are
 * attached.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class OfferedPriceHolder extends BaseViewHolder<MinePriceBean> {
	TextView tv_name;
	TextView tv_num;
	TextView tv_company;
	TextView tv_pacakge;
	TextView tv_place;
	TextView tv_price;
	TextView tv_ren;
	public OfferedPriceHolder(ViewGroup parent) {
		super(parent, R.layout.item_offered_price);
		tv_name=$(R.id.tv_name);
		tv_num=$(R.id.tv_num);
		tv_company=$(R.id.tv_company);
		tv_pacakge=$(R.id.tv_package);
		tv_place=$(R.id.tv_place);
		tv_price=$(R.id.tv_price);
		tv_ren=$(R.id.tv_ren);
	}

	@Override
	public void setData(MinePriceBean data) {
		tv_name.setText(data.getName());
		// Quantity and unit are joined without a separator, so 100 and "kg" show "100kg".
		tv_num.setText(data.getPurchaseNum()+data.getNumUnitName());
		tv_company.setText(data.getCompanyName());
		tv_pacakge.setText(data.getPackageFormat());
		// The offer count sits between fixed prefix and suffix text, so a count of 3 shows
		// "已报价3人".
		tv_ren.setText("已报价"+data.getOfferNum()+"人");
		tv_place.setText(data.getPlace());

	}
}
