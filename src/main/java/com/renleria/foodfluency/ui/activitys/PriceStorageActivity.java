/*
 * Sets up the screen in onCreate: it inflates the layout, binds the PriceStorageView with
 * ButterKnife, passes that view and this activity to a new PriceStoragePresenter, and then tints
 * the screen with main_color. The presenter is created only after binding, so it gets the inflated
 * view.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.PriceStoragePresenter;
import com.renleria.foodfluency.ui.view.PriceStorageView;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 价格指数首页
 */

public class PriceStorageActivity extends BaseActivity {


    @BindView(R.id.pricestorageview)
    PriceStorageView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_storage);
        unbinder= ButterKnife.bind(this);
        mPresenter=new PriceStoragePresenter(mView,this);
        ViewColor.setColor(PriceStorageActivity.this,getResources().getColor(R.color.main_color));
    }
}
