/*
 * Binds one call record, showing the dial-side company name (with a fixed fallback text when it is
 * empty) and the update time. Tapping the call icon runs callPhone with the dial-side company id.
 * callPhone first checks a stored flag read through SPUtils and then the login check, and returns
 * early if either fails. Otherwise it shows a progress dialog and asks NetUtils.callPhone for a
 * number. On success it parses the result as a string and opens a confirm dialog that passes the
 * number to JumpUtil.go2CallActivity.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.CallBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timePicket.IOSAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class CallInHolder extends BaseViewHolder<CallBean> {
    TextView tv_name=$(R.id.tv_name);
    ImageView iv_call=$(R.id.iv_call);
    TextView tv_time=$(R.id.tv_time);

    public CallInHolder(ViewGroup parent) {
        super(parent, R.layout.item_call_in);
    }

    @Override
    public void setData(final CallBean data) {
        if(!TextUtil.isEmpty(data.getDialEntName())){
            tv_name.setText(data.getDialEntName());
        }else
            tv_name.setText("匿名公司");
        tv_time.setText(DateUtils.getTimeByLong1(data.getUpdateTime()));
        // The listener captures the final data of this bind. A later setData replaces the
        // listener, so a tap always uses the record currently shown.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone( data.getDialEntId());
            }
        });
    }
    private void callPhone(String id){
        // A stored value of 1 stops here with a warning toast, before the login check or any
        // network request.
        if (SPUtils.getFirendPhone(getContext())==1){
            ToastUtil.warn(getContext(),getContext().getResources().getString(R.string.friendphone));
            return;
        }
        // When isLoginAuth returns false, the method stops before the progress dialog is shown, so
        // there is nothing to close.
        if (!DigestUtils.isLoginAuth(getContext())) {
            return;
        }
        DialogUtils.showProgressDialog(getContext());
        NetUtils.callPhone(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String result) {
                DialogUtils.canceDialog();
                // The parsed number is captured for the positive button, and no call starts until
                // the user confirms. The negative button does nothing beyond closing the dialog.
                final String phone = GsonUtil.CommonJson(result, String.class);
                new IOSAlertDialog(getContext()).builder().setCancelable(true)
                        .setTitle("温馨提示")
                        .setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone, null))
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtil.go2CallActivity(getContext(),phone);

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }

            @Override
            public void onError(String msg) {
                // The error path logs an analytics event, shows the server's message and closes
                // the progress dialog. No call dialog appears.
                TdUtils.onEvent(getContext(), "phone", "电话转接故障次数");
                ToastUtil.warn(getContext(), msg);
                DialogUtils.canceDialog();
            }
        },  getContext(),id,"5");
    }
}
