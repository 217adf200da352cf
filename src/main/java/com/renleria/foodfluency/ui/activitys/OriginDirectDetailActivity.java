/*
 * Sets up a detail screen for one item. The layout is inflated and mView bound, the main color is
 * applied, and OriginDirectDetailPresenter then receives the view, this activity and the "id"
 * extra.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.OriginDirectDetailPresenter;
import com.renleria.foodfluency.ui.view.OriginDirectDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class OriginDirectDetailActivity extends BaseActivity {

    @BindView(R.id.orgindirectdetail)
    OriginDirectDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_origin_direct_detail);
        // Binding has to come after setContentView, otherwise mView cannot be found in the layout.
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        mPresenter = new OriginDirectDetailPresenter(mView, this, getIntent().getStringExtra("id"));

    }


}
