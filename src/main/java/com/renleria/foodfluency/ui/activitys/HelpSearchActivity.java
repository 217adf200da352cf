package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.HelpSearchPresenter;
import com.renleria.foodfluency.ui.view.HelpSearchView;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 帮助中心搜索. HelpSearchView has its own back button and closes this screen itself.
 */
public class HelpSearchActivity extends BaseActivity {
    @BindView(R.id.helpsearchview)
    HelpSearchView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_search);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // Built after ButterKnife.bind, because mView is null until then.
        mPresenter = new HelpSearchPresenter(mView);
    }
}
