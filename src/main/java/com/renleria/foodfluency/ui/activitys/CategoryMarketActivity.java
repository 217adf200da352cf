/*
 * Hosts a CategoryMarketView and hands it, together with this activity and the "id" intent extra,
 * to a new CategoryMarketPresenter stored in mPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.CategoryMarketPresenter;
import com.renleria.foodfluency.ui.view.CategoryMarketView;
import com.renleria.foodfluency.utils.ViewColor;

public class CategoryMarketActivity extends BaseActivity {

    @BindView(R.id.categorymarketview)
    CategoryMarketView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_market);
        unbinder=ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // Must come after ButterKnife.bind, because mView is null until binding fills it.
        mPresenter=new CategoryMarketPresenter(mView,this,getIntent().getStringExtra("id"));
    }


}
