/*
 * Hosts a BusinessMsgView and wires a BusinessMsgPresenter to it. onCreate sets the layout, binds
 * the view field, applies the main color and then builds the presenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.BusinessMsgPresenter;
import com.renleria.foodfluency.ui.view.BusinessMsgView;
import com.renleria.foodfluency.utils.ViewColor;

public class BusinessMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_msg);
        unbinder = ButterKnife.bind(this);

        ViewColor.setColor(this,getResources().getColor(R.color.main_color));

        // This has to come after ButterKnife.bind, since mView stays null until binding fills it
        // from the layout.
        mPresenter = new BusinessMsgPresenter(mView,this);
    }

    @BindView(R.id.buinessmsgview)
    BusinessMsgView mView;

}
