/*
 * Hosts the help center screen: after binding its layout, it passes the bound HelpCenterView and
 * itself to a HelpCenterPresenter kept in mPresenter. It reports the page to TdUtils when the
 * screen is created and when it is destroyed, under the same name. The back view closes the
 * activity.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.HelpCenterPresenter;
import com.renleria.foodfluency.ui.view.HelpCenterView;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 帮助中心
 */

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.helpcenterview)
    HelpCenterView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        mPresenter = new HelpCenterPresenter(mView, this);
        TdUtils.onPageStart(this, "帮助中心");
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy and under the same name passed to onPageStart in
        // onCreate, so the two calls pair up.
        TdUtils.onPageEnd(this, "帮助中心");
        super.onDestroy();
    }
}
