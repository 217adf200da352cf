/*
 * Shows one company's details by building a CompanyDetailPresenter around the bound
 * CompanyDetailView, this activity and the "id" intent extra, then starting its content load for
 * that same id straight away.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.CompanyDetailPresenter;
import com.renleria.foodfluency.ui.view.CompanyDetailView;
import com.renleria.foodfluency.utils.ViewColor;

public class CompanyDetailActivity extends BaseActivity {

    @BindView(R.id.companydetailview)
    CompanyDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // ButterKnife.bind must run first or mView would still be null here; the cast on the next
        // line is needed to reach getContent through the inherited mPresenter field.
        mPresenter = new CompanyDetailPresenter(mView, getIntent().getStringExtra("id"), this);
        ((CompanyDetailPresenter) mPresenter).getContent(getIntent().getStringExtra("id"));
    }
}
