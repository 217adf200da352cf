/*
 * Hosts OfferMsgView and hands it, together with the activity, to OfferMsgPresenter, which is
 * stored in mPresenter. The presenter is created after binding, so mView is already set when it
 * gets it.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.OfferMsgPresenter;
import com.renleria.foodfluency.ui.view.OfferMsgView;
import com.renleria.foodfluency.utils.ViewColor;

public class OfferMsgActivity extends BaseActivity {

    @BindView(R.id.offermsgview) OfferMsgView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_msg);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));

        mPresenter = new OfferMsgPresenter(mView,this);
    }
}
