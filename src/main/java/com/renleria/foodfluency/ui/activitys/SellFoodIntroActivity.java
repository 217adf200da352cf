/*
 * Introduces the entrusted grain-sale feature: onCreate binds the views, applies the main colour
 * and sets the title. The back button only closes this screen, while the transfer button closes it
 * and opens the release-sell-food screen, so the intro is not left on the back stack.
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

public class SellFoodIntroActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_sellfood);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_title.setText("委托卖粮");
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        this.finish();
    }

    @OnClick(R.id.tv_transfer)
    public void onClickTransfer(View view){
        // finish is called first, so returning from the release screen skips this intro.
        finish();
        JumpUtil.go2ReleaseSellFoodActivity(this);
    }
}
