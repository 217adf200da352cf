/*
 * Sets up the screen in onCreate: it inflates the layout, binds the PriorCompanyView, tints the
 * screen with main_color, and gives the view and this activity to a new PriorCompanyPresenter.
 * TdUtils.onPageStart in onCreate and onPageEnd in onDestroy bracket the activity's lifetime, and
 * both use the same page label.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.PriorCompanyPresenter;
import com.renleria.foodfluency.ui.view.PriorCompanyView;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 实力企业榜单
 */


public class PriorCompanyActivity extends BaseActivity {

    @BindView(R.id.priorcompanyview)
    PriorCompanyView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prior_company);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(PriorCompanyActivity.this,getResources().getColor(R.color.main_color));

        mPresenter=new PriorCompanyPresenter(mView,this);

        TdUtils.onPageStart(PriorCompanyActivity.this,"实力企业列表");

    }

    @Override
    protected void onDestroy() {
        // This label has to match the one passed to onPageStart so the two calls pair up.
        TdUtils.onPageEnd(PriorCompanyActivity.this,"实力企业列表");
        super.onDestroy();
    }
}
