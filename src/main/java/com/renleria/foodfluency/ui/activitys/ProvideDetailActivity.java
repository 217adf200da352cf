/*
 * Hosts the supply detail screen: binds ProvideDetailView from the layout, tints the status color
 * and passes the view, the "id" intent extra and this activity to a ProvideDetailPresenter kept in
 * mPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ProvideDetailPresenter;
import com.renleria.foodfluency.ui.view.ProvideDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class ProvideDetailActivity extends BaseActivity {
    @BindView(R.id.providedetailview)
    ProvideDetailView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provide_detail);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,this.getResources().getColor(R.color.main_color));
        // Built after ButterKnife.bind, so mView is already set. The id is null when the extra is
        // absent.
        mPresenter=new ProvideDetailPresenter(mView,getIntent().getStringExtra("id"),this);
    }
}
