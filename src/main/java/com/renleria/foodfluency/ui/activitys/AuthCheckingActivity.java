/*
 * Shows a fixed review-result screen. onCreate binds the layout, applies the main color and sets
 * the title. The back icon closes the screen, and tv_complete opens the company edit screen.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ViewColor;

public class AuthCheckingActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_checking);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        tv_title.setText("审核结果");
    }
    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        finish();
    }

    @OnClick(R.id.tv_complete)
    public void onClickCoplete(View view){
        // Unlike the back handler, this does not call finish, so returning from the edit screen
        // lands back on this screen.
        JumpUtil.go2EditCompanyActivity(this);
    }
}
