/*
 * Sets up a screen whose behaviour lives in PurchasePriceDetailPresenter. It binds the layout,
 * applies the main color through ViewColor, and hands the bound PurchasePriceDetailView, this
 * activity and the "id" intent extra to the presenter kept in the inherited mPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.PurchasePriceDetailPresenter;
import com.renleria.foodfluency.ui.view.PurchasePriceDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class PurchasePriceDetailActivity extends BaseActivity {
    @BindView(R.id.view)
    PurchasePriceDetailView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_price_detail);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        unbinder = ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so mView is already set.
        mPresenter =new PurchasePriceDetailPresenter(mView,this,getIntent().getStringExtra("id"));

    }
}
