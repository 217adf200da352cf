/*
 * Binds one system message row: the title depends on the message's source type, the time comes
 * from its creation timestamp, and the content is shown as given. A dot marks status 0 and is
 * hidden for any other status, and both visibility states are set on every bind so recycled rows
 * never keep a dot they should not have.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class OfferMsgHolder  extends BaseViewHolder<HltSysMessage> {
	TextView tv_time;
	TextView  tv_content;
	TextView  tv_name;
	ImageView iv_dot;
	public OfferMsgHolder(ViewGroup parent) {
		super(parent, R.layout.item_msg_offer);
		tv_time=$(R.id.tv_time);
		tv_content=$(R.id.tv_content);
		tv_name=$(R.id.tv_name);
		iv_dot=$(R.id.iv_dot);
	}

	@Override
	public void setData(HltSysMessage data) {
		// Only source type 5 gets the new-quote title; every other value gets the
		// received-intent-order title.
		if (data.getSourceType()==5){
			tv_name.setText("新的报价");
		}else {
			tv_name.setText("收到的意向单");
		}
		tv_time.setText(DateUtils.getDateStrByLong(data.getCreateTime()));
		tv_content.setText(data.getContent());
		if (data.getStatus()==0){
			iv_dot.setVisibility(View.VISIBLE);
		}else {
			iv_dot.setVisibility(View.GONE);
		}
	}
}
