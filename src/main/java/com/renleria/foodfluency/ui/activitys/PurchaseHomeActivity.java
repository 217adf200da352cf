/*
 * Sets up a screen whose behaviour lives in PurchaseHomePresenter. It binds the layout, builds the
 * presenter from the bound PurchaseHomeView, the "id" intent extra and the activity, and reports
 * page start and end to TdUtils under one shared page label.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.PurchaseHomePresenter;
import com.renleria.foodfluency.ui.view.PurchaseHomeView;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewColor;

public class PurchaseHomeActivity extends BaseActivity {
    @BindView(R.id.purchasehome)
    PurchaseHomeView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_home);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        String id = getIntent().getStringExtra("id");
        mPresenter = new PurchaseHomePresenter(mView,id,this);
        // The label must match the one passed to onPageEnd in onDestroy so the two calls pair up.
        TdUtils.onPageStart(this,"采购大厅");
    }

    @Override
    protected void onDestroy() {
        // Ends the page tracking begun in onCreate before the activity is torn down.
        TdUtils.onPageEnd(this,"采购大厅");
        super.onDestroy();
    }


}
