/*
 * Hosts the system-message screen: it inflates its layout, binds the SystemMsgView field through
 * ButterKnife, applies the main color, and hands that view plus this activity to a
 * SystemMsgPresenter, which drives the screen from then on.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.SystemMsgPresenter;
import com.renleria.foodfluency.ui.view.SystemMsgView;
import com.renleria.foodfluency.utils.ViewColor;

public class SystemMsgActivity extends BaseActivity {

    @BindView(R.id.systemmsgview)
    SystemMsgView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // Created after binding so mView is already set when the presenter receives it.
        mPresenter=new SystemMsgPresenter(mView,this);
    }
}
