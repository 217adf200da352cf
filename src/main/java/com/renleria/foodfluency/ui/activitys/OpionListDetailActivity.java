/*
 * Opens a detail screen. It inflates the layout, applies the main color through ViewColor, binds
 * mView, then hands that view, this activity and the intent's "type" and "id" extras to
 * OpionListDetailPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.OpionListDetailPresenter;
import com.renleria.foodfluency.ui.view.OpionListDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class OpionListDetailActivity extends BaseActivity {
    @BindView(R.id.opionlistdetail)
    OpionListDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_opion_list_detail);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // Binding must follow setContentView, because the annotated view is looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        // Either extra is null when the launching intent omits it, and the presenter receives it
        // as it is.
        mPresenter = new OpionListDetailPresenter(mView, this, getIntent().getStringExtra("type"), getIntent().getStringExtra("id"));


    }
}
