/*
 * First step of company authentication. It sets its title, opens CompanyAuth2Activity when
 * bt_submit is clicked, and closes when the back button is clicked. Because this screen is not
 * finished when step two opens, pressing back from step two returns here.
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
import com.renleria.foodfluency.utils.ViewColor;

public class CompanyAuth1Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyauth1);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        tv_title.setText("企业认证");
    }
    @OnClick(R.id.bt_submit)
    public void onClickStart(View v){
        startActivity(new Intent(this,CompanyAuth2Activity.class));
    }
    @OnClick(R.id.iv_back)
    public void onClickBack(View v){
        finish();
    }

}
