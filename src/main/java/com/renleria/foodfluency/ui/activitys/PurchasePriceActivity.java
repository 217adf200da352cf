/*
 * Sets up a screen whose behaviour lives in PurchasePricePresenter. It binds the layout, applies
 * the main color through ViewColor and builds the presenter from the bound PurchasePriceView, this
 * activity and the "id" intent extra. This argument order differs from PurchaseDetailPresenter's.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.PurchasePricePresenter;
import com.renleria.foodfluency.ui.view.PurchasePriceView;
import com.renleria.foodfluency.utils.ViewColor;

public class PurchasePriceActivity extends BaseActivity {
    @BindView(R.id.purchasepriceview)
    PurchasePriceView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_price);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // ButterKnife.bind above must run first so mView is non-null here.
        mPresenter = new PurchasePricePresenter(mView, this,getIntent().getStringExtra("id"));

    }
}
