/*
 * Shows an intro screen titled "委托买粮". The back arrow closes it, and the next button closes it and
 * then calls JumpUtil.go2ReleaseBuyFoodActivity with this activity.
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

public class BuyFoodIntroActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_buyfood);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_title.setText("委托买粮");

    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    @OnClick(R.id.bt_next)
    public void onClickTransfer(View v){
        // finish() runs first so this intro does not stay open behind whatever JumpUtil opens, and
        // going back from there does not land here again.
        finish();
        JumpUtil.go2ReleaseBuyFoodActivity(this);
    }
}
