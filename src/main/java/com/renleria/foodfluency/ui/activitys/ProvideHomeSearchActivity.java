/*
 * Hosts the supply search screen: binds ProvideHomeSearchView, tints the status color and creates
 * a ProvideHomeSearchPresenter from the view and this activity, with no intent data.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ProvideHomeSearchPresenter;
import com.renleria.foodfluency.ui.view.ProvideHomeSearchView;
import com.renleria.foodfluency.utils.ViewColor;

/**
 *     供应搜索
 */

public class ProvideHomeSearchActivity extends BaseActivity {
    @BindView(R.id.providehomesearch)
    ProvideHomeSearchView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provide_home_search);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // Created after ButterKnife.bind so the presenter receives a bound view.
        mPresenter=new ProvideHomeSearchPresenter(mView,this);
    }
}
