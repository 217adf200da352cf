/*
 * No content view is set; a ConsultationRecordView is constructed directly and handed to a
 * ConsulationRecordPresenter as soon as the activity is created.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ConsulationRecordPresenter;
import com.renleria.foodfluency.ui.view.ConsultationRecordView;

public class ConsultationRecordActivity extends BaseActivity {
    ConsultationRecordView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder= ButterKnife.bind(this);
        mView = new ConsultationRecordView();
        mPresenter=new ConsulationRecordPresenter(mView);
    }
}
