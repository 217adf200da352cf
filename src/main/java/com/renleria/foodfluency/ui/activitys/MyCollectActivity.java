/*
 * Hosts the favorites screen. It binds the MyCollectView from its layout and hands that view,
 * together with this activity, to a MyCollectPresenter kept in the inherited mPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.MyCollectPresenter;
import com.renleria.foodfluency.ui.view.MyCollectView;
import com.renleria.foodfluency.utils.ViewColor;

//收藏夹
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.mycollectview)
    MyCollectView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // Must follow ButterKnife.bind, because mView stays null until binding fills it.
        mPresenter = new MyCollectPresenter(mView, this);
    }
}
