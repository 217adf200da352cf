/*
 * Shows details of one sample. The item is chosen by the "id" and "type" extras of the launching
 * intent, and both are passed to a SampleDetailPresenter together with the bound view.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.SampleDetailPresenter;
import com.renleria.foodfluency.ui.view.SampleDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class SampleDetailActivity extends BaseActivity {
    @BindView(R.id.sampledetail)
    SampleDetailView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_detail);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // getStringExtra returns null when an extra is absent, so a launch without "id" or "type"
        // passes null to the presenter. Callers have to put both extras in the intent.
        mPresenter=new SampleDetailPresenter(mView,getIntent().getStringExtra("id"),getIntent().getStringExtra("type"),this);
    }
}
