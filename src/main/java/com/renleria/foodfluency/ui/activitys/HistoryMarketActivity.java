package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.HistoryMarketPresenter;
import com.renleria.foodfluency.ui.view.HistoryMarketView;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 历史行情: hosts the price history calendar for the market item in the "id" extra.
 */
public class HistoryMarketActivity extends BaseActivity {

    @BindView(R.id.historymarketview)
    HistoryMarketView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_market);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // The presenter loads the current month as soon as it is built.
        mPresenter = new HistoryMarketPresenter(mView, this, getIntent().getStringExtra("id"));
    }
}
