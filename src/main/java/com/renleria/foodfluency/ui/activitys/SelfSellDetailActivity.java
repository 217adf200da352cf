/*
 * Shows one self-sell entry: onCreate inflates the layout, binds mView, passes the main colour to
 * ViewColor.setColor and builds a SelfSellDetailPresenter from the view, the "id" intent extra and
 * this activity, stored in the base class's mPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.SelfSellDetailPresenter;
import com.renleria.foodfluency.ui.view.SelfSellDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class SelfSellDetailActivity extends BaseActivity {

    @BindView(R.id.selfselldetail)
    SelfSellDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfsell_detail);
        // Binding runs before the presenter is built so mView is already set when it is handed
        // over.
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        mPresenter = new SelfSellDetailPresenter(mView, getIntent().getStringExtra("id"), this);
    }
}
