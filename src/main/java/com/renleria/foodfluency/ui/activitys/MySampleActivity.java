/*
 * Hosts a MySampleView taken from its layout and hands it, together with the activity, to a new
 * MySamplePresenter. mView is only filled by ButterKnife.bind, so the presenter has to be created
 * after binding or it would receive null.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.MySamplePresenter;
import com.renleria.foodfluency.ui.view.MySampleView;
import com.renleria.foodfluency.utils.ViewColor;

public class MySampleActivity extends BaseActivity {
	@BindView(R.id.mysample)
	MySampleView mView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_sample);
		unbinder = ButterKnife.bind(this);
		ViewColor.setColor(this,getResources().getColor(R.color.main_color) );
		mPresenter = new MySamplePresenter(mView, this);

	}

}
