/*
 * Shows a passed review result with shortcuts to release a purchase request, release a supply,
 * browse supplies, go home or edit the company. Each button hands off to JumpUtil or App. Among
 * these shortcuts only browse and home also finish this screen, so the others leave it on the back
 * stack to return to.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.app.App;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ViewColor;

public class AuthPassActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_pass);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        tv_title.setText("审核结果");
    }
    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        finish();
    }

    //发布求购
    @OnClick(R.id.tv_release_purchase)
    public void onClickReleasePurchase(View view){
        JumpUtil.go2ReleasePurchaseActivity(this);
    }

    //发布供应
    @OnClick(R.id.tv_release_provide)
    public void onClickRelaseProvide(View view){
        JumpUtil.go2ReleaseProvideActivity(this);
    }

    //查询供应
    @OnClick(R.id.tv_see)
    public void onClickSee(View view){
        // Both filter strings are empty, and this screen is finished so going back from the supply
        // list skips it.
        JumpUtil.go2ProvideHomeActivity(this,"","");
        finish();
    }

    //回到首页
    @OnClick(R.id.tv_home)
    public void onClickHome(View view){
        // This screen is finished first, then the app-wide goHome is invoked.
        finish();
        App.getInstance().goHome();
    }

    @OnClick(R.id.tv_complete)
    public void onClickComplete(View view){
        JumpUtil.go2EditCompanyActivity(this);
    }
}
