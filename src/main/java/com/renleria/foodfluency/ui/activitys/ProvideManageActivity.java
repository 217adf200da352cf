/*
 * Supply management screen. It shows a view count fetched from the server and offers three
 * entries: my supply, my price and publish a supply. Each entry runs only when
 * DigestUtils.isLoginAuth passes, then navigates through JumpUtil. The progress dialog shown by
 * requestNum is closed in both of its callbacks.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ViewColor;

/**
 *供应管理
 */
public class ProvideManageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.ll_my_provide)
    LinearLayout ll_provide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provide_manage);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));

        tv_title.setText("供应管理");
        // This row's listener is set here rather than through @OnClick, but it follows the same
        // login gate as the other entries.
        ll_provide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DigestUtils.isLoginAuth(ProvideManageActivity.this)){
                    JumpUtil.go2MyProvideActivity(ProvideManageActivity.this);
                }
            }
        });
        // Runs once per creation, so the count refreshes only when the activity is recreated.
        requestNum();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        this.finish();
    }

    @OnClick(R.id.ll_my_price)
    public void openMyPrice(View view) {
        if (DigestUtils.isLoginAuth(this)) {
            JumpUtil.go2MyPriceActivity(this);
        }
    }

    /**
     * 获取查看次数
     */
    public void requestNum(){
        DialogUtils.showProgressDialog(this);
        NetUtils.getLookTimes(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The response body is parsed as a bare Integer.
                Integer data= GsonUtil.CommonJson(res,Integer.class);
                // Concatenating with "" makes the text a string, so setText shows the number
                // instead of treating an int as a resource id. A null result shows "null".
                tv.setText(""+data);
                DialogUtils.canceDialog();
            }

            @Override
            public void onError(String msg) {
                // On error only the dialog closes, and tv keeps its layout text.
                DialogUtils.canceDialog();
            }
        },this);
    }

    /**
     * 去发布我的供应
     *
     * @param view
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        if (DigestUtils.isLoginAuth(this)) {
            JumpUtil.go2ReleaseProvideActivity(this);
        }
    }
}
