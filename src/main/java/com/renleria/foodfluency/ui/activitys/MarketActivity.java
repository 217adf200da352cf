package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.MarketPresenter;
import com.renleria.foodfluency.ui.view.MarketView;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 价格行情: hosts the market home view; loading and logic live in the presenter.
 */
public class MarketActivity extends BaseActivity {

    @BindView(R.id.marketview)
    MarketView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // Built after binding so mView is set; the presenter starts the first load itself.
        mPresenter = new MarketPresenter(mView, this);
    }
}
