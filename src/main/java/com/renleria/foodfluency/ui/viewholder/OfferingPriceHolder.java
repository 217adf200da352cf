/*
 * Binds one purchase row that is still open for quoting, showing the same fields as the
 * already-quoted row, and makes the price view open the quote screen for that purchase. The
 * listener is replaced on each bind, so after recycling it passes the id of the item last bound.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class OfferingPriceHolder  extends BaseViewHolder<MinePriceBean> {
	TextView tv_name;
	TextView tv_num;
	TextView tv_company;
	TextView tv_pacakge;
	TextView tv_place;
	TextView tv_price;
	TextView tv_ren;
	public OfferingPriceHolder(ViewGroup parent) {
		super(parent, R.layout.item_offering_price);
		tv_name=$(R.id.tv_name);
		tv_num=$(R.id.tv_num);
		tv_company=$(R.id.tv_company);
		tv_pacakge=$(R.id.tv_package);
		tv_place=$(R.id.tv_place);
		tv_price=$(R.id.tv_price);
		tv_ren=$(R.id.tv_ren);
	}

	@Override
	public void setData(final MinePriceBean data) {
		tv_name.setText(data.getName());
		// Quantity and unit are joined without a separator, so 20 and "t" show "20t".
		tv_num.setText(data.getPurchaseNum()+data.getNumUnitName());
		tv_company.setText(data.getCompanyName());
		tv_pacakge.setText(data.getPackageFormat());
		tv_ren.setText("已报价"+data.getOfferNum()+"人");
		tv_place.setText(data.getPlace());

		// A click passes this item's id to JumpUtil.go2ReleasePriceActivit; tv_price is used only
		// as the click target here and gets no text.
		tv_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				JumpUtil.go2ReleasePriceActivit(getContext(),data.getId());

			}
		});
	}
}
