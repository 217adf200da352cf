/*
 * Shows a failed review result and its reason. onCreate binds the views, sets mActivie and calls
 * requestData, which asks NetUtils for the auth info and writes the parsed message into tv_msg. If
 * that message is empty or the request errors, tv_msg shows a fixed fallback text. Other buttons
 * close the screen, open SeeAuthActivity or restart company authentication, and onDestroy clears
 * mActivie so a late success leaves the views alone.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class AuthFailedActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_seeauth)
    TextView tv_seeauth;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_failed);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        tv_title.setText("审核结果");
        getIntent().getStringExtra("msg");

        // Set before the request starts, because onSuccess writes to tv_msg only while this flag
        // is true.
        mActivie = true;
        requestData();
    }
    @OnClick(R.id.tv_seeauth)
    public void onClickSeeAuth(View v){

        startActivity(new Intent(this,SeeAuthActivity.class));
    }
    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        finish();
    }

    @OnClick(R.id.tv_change)
    public void onClickChange(View view){
        JumpUtil.go2AuthCompany1Activity(this);
    }

    public void requestData() {

        NetUtils.getAuthInfo(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String response) {
                if (mActivie) {
                    // The response is parsed as a plain string; an empty result falls through to
                    // the fixed text in the else branch.
                    String msg = GsonUtil.CommonJson(response,String.class);
                    if(!TextUtil.isEmpty(msg)){
                        tv_msg.setText(msg);
                    }else{
                        tv_msg.setText("审核未通过，请检查认证信息，或咨询客服，重新认证");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                tv_msg.setText("审核未通过，请检查认证信息，或咨询客服，重新认证");
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        mActivie = false;
        super.onDestroy();
    }
}
