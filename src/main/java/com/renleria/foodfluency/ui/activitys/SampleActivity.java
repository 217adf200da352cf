/*
 * Shows the sample screen: it inflates the layout, tints the status area, binds SampleView and
 * hands it to a SamplePresenter. The presenter gets only the view, and no back-key handling is
 * added.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.SamplePresenter;
import com.renleria.foodfluency.ui.view.SampleView;
import com.renleria.foodfluency.utils.ViewColor;

public class SampleActivity extends BaseActivity {
    @BindView(R.id.sampleview)
    SampleView mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color) );
        // The bind must follow setContentView so that mView resolves from R.id.sampleview.
        unbinder= ButterKnife.bind(this);
        mPresenter=new SamplePresenter(mView);
    }
}
