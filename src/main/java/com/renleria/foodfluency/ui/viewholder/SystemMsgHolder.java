/*
 * Binds one message row, choosing between the message content and its name for the text and
 * showing a red dot while the message's status is 0.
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
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class SystemMsgHolder extends BaseViewHolder<HltSysMessage> {
    TextView tv_time;
    TextView tv_content;
    ImageView iv_dot;
    public SystemMsgHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_msg_system);
        tv_time = (TextView) $(R.id.tv_time);
        tv_content = (TextView) $(R.id.tv_content);
        iv_dot= (ImageView) $(R.id.iv_red_dot);

    }

    @Override
    public void setData(final HltSysMessage data) {
       // The source-type choice is overridden by the check below: any message with empty content
       // shows its name, whatever its source type.
       if( data.getSourceType()==1){ //系统消息
           tv_content.setText(data.getContent());
       }else{ //商户对接消息
           tv_content.setText(data.getName());
       }
        if(TextUtil.isEmpty(data.getContent())){
            tv_content.setText(data.getName());
        }

        // The creation time is formatted by DateUtils.getDateStrByLong.
        tv_time.setText(DateUtils.getDateStrByLong(data.getCreateTime()));
        // Both branches set visibility, so a rebound holder never keeps the previous message's
        // dot.
        if(data.getStatus()==0) {
            iv_dot.setVisibility(View.VISIBLE);
        }
        else{
            iv_dot.setVisibility(View.GONE);
        }

    }
}
