/*
 * Hosts the provide home screen: binds ProvideHomeView, tints the status color and gives a
 * ProvideHomePresenter the view, the "id" intent extra and this activity, keeping it in
 * mPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ProvideHomePresenter;
import com.renleria.foodfluency.ui.view.ProvideHomeView;
import com.renleria.foodfluency.utils.ViewColor;

public class ProvideHomeActivity extends BaseActivity {
    @BindView(R.id.providehomeview)
    ProvideHomeView mView;
       @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provide_home);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
           // getStringExtra returns null when the extra is missing, and that null goes to the
           // presenter unchanged.
           String id=getIntent().getStringExtra("id");
        mPresenter=new ProvideHomePresenter(mView,id,this);

    }
}
