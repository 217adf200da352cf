/*
 * Hosts the more-choice screen: it inflates the layout, binds the MoreChoiceView and hands that
 * view and the activity to a MoreChoicePresenter stored in the inherited presenter field. Binding
 * must come before the presenter is built, otherwise mView would still be null.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.MoreChoicePresenter;
import com.renleria.foodfluency.ui.view.MoreChoiceView;
import com.renleria.foodfluency.utils.ViewColor;

public class MoreChoiceActivity extends BaseActivity {

    @BindView(R.id.morechoiceview)
    MoreChoiceView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_choice);
        unbinder = ButterKnife.bind(this);
        mPresenter = new MoreChoicePresenter(mView, this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
    }

}
