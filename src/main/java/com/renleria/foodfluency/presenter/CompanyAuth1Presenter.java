/*
 * Links a view to this presenter and nothing more: the view passes through
 * StringUtils.checkNotNull, is stored, and receives this presenter through setPresenter.
 */
package com.renleria.foodfluency.presenter;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.presenter.contract.CompanyAuth1Contract;
import com.renleria.foodfluency.utils.StringUtils;

public class CompanyAuth1Presenter extends SuperPresenter implements CompanyAuth1Contract.Presenter {

    CompanyAuth1Contract.View mView;

    public CompanyAuth1Presenter(CompanyAuth1Contract.View view) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
    }
}
