/*
 * Market overview screen: binds CountryMarketView, hands it to CountryMarketPresenter, and reports
 * the page's start and end to TdUtils under one label.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.CountryMarketPresenter;
import com.renleria.foodfluency.ui.view.CountryMarketView;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewColor;

public class CountryMarketActivity extends BaseActivity {

    @BindView(R.id.countrymarketview)
    CountryMarketView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_market);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        mPresenter=new CountryMarketPresenter(mView,this);
        // Paired with onPageEnd in onDestroy; both use the same label string so the two calls
        // refer to one page.
        TdUtils.onPageStart(this, "行情");
    }

    @Override
    protected void onDestroy() {
        TdUtils.onPageEnd(this, "行情");
        super.onDestroy();
    }
}
