/*
 * Hosts the self-sell screen: it binds the field named view (a SelfSellView) and hands it with
 * this activity to a SelfSellPresenter. Tapping the back icon closes the activity.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.SelfSellPresenter;
import com.renleria.foodfluency.ui.view.SelfSellView;
import com.renleria.foodfluency.utils.ViewColor;

public class SelfSellActivity extends BaseActivity {
    @BindView(R.id.selfsellview)
    SelfSellView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_sell);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // The presenter is built after binding, so it receives the SelfSellView that was looked up
        // from R.id.selfsellview.
        mPresenter=new SelfSellPresenter(view,this);
    }
    /**
     * Bound to R.id.iv_back, so a tap on the back icon finishes the activity. The view parameter
     * shadows the field and is not used.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        finish();
    }
}
