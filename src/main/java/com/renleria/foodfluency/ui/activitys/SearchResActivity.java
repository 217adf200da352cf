/*
 * Shows search results. The query text comes from the launching intent's "content" extra and is
 * passed with the bound SearchResView to a SearchResPresenter.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.SearchResPresenter;
import com.renleria.foodfluency.ui.view.SearchResView;
import com.renleria.foodfluency.utils.ViewColor;

public class SearchResActivity extends BaseActivity{
    @BindView(R.id.searchview)
    SearchResView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_res);
        unbinder= ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // If the intent has no "content" extra, getStringExtra yields null and that null is what
        // the presenter receives as its query.
        mPresenter=new SearchResPresenter(mView,this,getIntent().getStringExtra("content"));
    }
}
