package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.MarketDetailPresenter;
import com.renleria.foodfluency.ui.view.MarketDetailView;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 行情详情: hosts the market detail view. The view reads the "title" extra itself; the "id"
 * extra goes to the presenter.
 */
public class MarketDetailActivity extends BaseActivity {

    @BindView(R.id.marketdetailview)
    MarketDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_detail);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        mPresenter = new MarketDetailPresenter(mView, getIntent().getStringExtra("id"), this);
    }
}
