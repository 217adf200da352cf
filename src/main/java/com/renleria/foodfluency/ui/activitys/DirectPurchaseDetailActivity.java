/*
 * Purchase detail screen: binds DirectPurcaseDetailView and builds a DirectPurchaseDetailPresenter
 * from it, the "id" and "type" intent extras, and this activity.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.DirectPurchaseDetailPresenter;
import com.renleria.foodfluency.ui.view.DirectPurcaseDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class DirectPurchaseDetailActivity extends BaseActivity {

    @BindView(R.id.purchasedeailview)
    DirectPurcaseDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_purchase_detail);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        unbinder = ButterKnife.bind(this);
        // Both extras are read as strings and are null when absent; binding happens first so mView
        // is already set.
        mPresenter = new DirectPurchaseDetailPresenter(mView, getIntent().getStringExtra("id"), getIntent().getStringExtra("type"),this);
    }
}
