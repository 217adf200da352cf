/*
 * Hosts OfferedPriceDetailView and creates OfferedPriceDetailPresenter with that view, the "id"
 * string extra and the activity, storing it in mPresenter. Binding happens first, so the view
 * passed to the presenter is already set; a missing extra is passed on as null.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.OfferedPriceDetailPresenter;
import com.renleria.foodfluency.ui.view.OfferedPriceDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class OfferedPriceDetailActivity extends BaseActivity {

    @BindView(R.id.offeredpricedetial) OfferedPriceDetailView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offered_price_detail);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));

        mPresenter = new OfferedPriceDetailPresenter(mView,getIntent().getStringExtra("id"),this);
    }
}
