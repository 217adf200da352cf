/*
 * Builds the "more" list screen. It inflates the layout, binds mView, applies the main color and
 * passes the view, this activity and the "id" extra to OriginDirectMorePresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.OriginDirectMorePresenter;
import com.renleria.foodfluency.ui.view.OriginDirectMoreView;
import com.renleria.foodfluency.utils.ViewColor;

public class OriginDirectMoreActivity extends BaseActivity {

    @BindView(R.id.originmore)
    OriginDirectMoreView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_origin_direct_more);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // getStringExtra yields null if the intent carries no "id".
        mPresenter = new OriginDirectMorePresenter(mView, this, getIntent().getStringExtra("id"));

    }
}
