/*
 * Sets up a screen whose behaviour lives in PurchaseDetailPresenter. After the layout is bound and
 * the main color is applied through ViewColor, the presenter is built from the bound
 * PurcaseDetailView, the "id" and "type" intent extras and the activity, and stored in the
 * inherited mPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.PurchaseDetailPresenter;
import com.renleria.foodfluency.ui.view.PurcaseDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class PurchaseDetailActivity extends BaseActivity {
    @BindView(R.id.purchasedeailview)
    PurcaseDetailView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_deatal);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        unbinder = ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so mView is already set when handed over.
        mPresenter = new PurchaseDetailPresenter(mView, getIntent().getStringExtra("id"),
                getIntent().getStringExtra("type"), this);
    }
}
