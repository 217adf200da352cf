/*
 * Shows an HltSysMessage in an item_msg_purchase row with the same title, time, content and unread
 * logic as the provide-message row, but without an image.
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

public class PurchasMsgHolder extends BaseViewHolder<HltSysMessage> {
    TextView tv_time;
    TextView tv_content;
    TextView tv_name;
    ImageView iv_read;

    public PurchasMsgHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_msg_purchase);
        tv_time = (TextView)$(R.id.tv_time);
        tv_content = (TextView)$(R.id.tv_content);
        tv_name = (TextView)$(R.id.tv_name);
        iv_read = (ImageView)$(R.id.iv_read);
    }

    @Override
    public void setData(HltSysMessage data) {
        // A source type of 4 picks the first fixed title, and all other values pick the second.
        if (data.getSourceType() == 4) {
            tv_name.setText("供应消息");
        } else {
            tv_name.setText("采购消息");
        }

        tv_time.setText(DateUtils.getDateStrByLong(data.getCreateTime()));
        tv_content.setText(data.getContent());
        // iv_read is visible only while status is 0. Both outcomes are set because the holder is
        // reused.
        if (data.getStatus() == 0) {
            iv_read.setVisibility(View.VISIBLE);
        } else {
            iv_read.setVisibility(View.GONE);
        }
    }
}
