/*
 * Hosts the trace-price screen: it inflates its layout, binds the TracePresenterView field,
 * applies the main color, and passes that view and this activity to a TracePricePresenter that
 * drives the screen.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.TracePricePresenter;
import com.renleria.foodfluency.ui.view.TracePresenterView;
import com.renleria.foodfluency.utils.ViewColor;

public class TracePriceActivity extends BaseActivity {
    @BindView(R.id.tracepriceview)
    TracePresenterView view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace1_price);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // Built last, so the bound view is already set when the presenter gets it.
        mPresenter=new TracePricePresenter(view,this);
    }
}
