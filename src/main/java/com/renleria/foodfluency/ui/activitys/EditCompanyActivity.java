/*
 * Company profile editing screen: binds EditCompanyView, gives it to EditCompanyPresenter, and
 * reports the page to TdUtils on create and on destroy.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.EditCompanyPresenter;
import com.renleria.foodfluency.ui.view.EditCompanyView;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewColor;

public class EditCompanyActivity extends BaseActivity {

    @BindView(R.id.editcompanyview)
    EditCompanyView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        unbinder = ButterKnife.bind(this);
        // Built after ButterKnife.bind so the presenter receives the bound view rather than null.
        mPresenter = new EditCompanyPresenter(mView, this);
        // Matches the onPageEnd call in onDestroy, which uses the same label.
        TdUtils.onPageStart(this, "我的企业资料");
    }

    @Override
    protected void onDestroy() {
        TdUtils.onPageEnd(this, "我的企业资料");
        super.onDestroy();
    }
}
