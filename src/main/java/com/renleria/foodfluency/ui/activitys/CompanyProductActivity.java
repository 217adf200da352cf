/*
 * Shows a company's products by binding CompanyProductView from the layout and handing it, this
 * activity and the "id" intent extra to a CompanyProductPresenter; unlike the detail screen, no
 * load call is made from here.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.CompanyProductPresenter;
import com.renleria.foodfluency.ui.view.CompanyProductView;
import com.renleria.foodfluency.utils.ViewColor;

public class CompanyProductActivity extends BaseActivity {

    @BindView(R.id.companyproductview)
    CompanyProductView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_product);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // Runs after ButterKnife.bind so mView is already set; a missing "id" extra arrives as
        // null.
        mPresenter=new CompanyProductPresenter(mView,this,getIntent().getStringExtra("id"));
    }
}
