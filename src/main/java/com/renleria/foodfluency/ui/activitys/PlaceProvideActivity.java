/*
 * Sets up the screen in onCreate: it inflates the layout, binds the PlaceProvideView with
 * ButterKnife, tints the screen with main_color, and gives the bound view and this activity to a
 * new PlaceProvidePresenter. The bind call comes first, so the presenter receives the inflated
 * view rather than null.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.PlaceProvidePresenter;
import com.renleria.foodfluency.ui.view.PlaceProvideView;
import com.renleria.foodfluency.utils.ViewColor;

/***
 * 产地供应首页
 */

public class PlaceProvideActivity extends BaseActivity {

    @BindView(R.id.placeprovideview)
    PlaceProvideView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_provide);
        unbinder=ButterKnife.bind(this);

        ViewColor.setColor(PlaceProvideActivity.this,getResources().getColor(R.color.main_color));

        mPresenter=new PlaceProvidePresenter(mView,this);

    }




}
