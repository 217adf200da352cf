/*
 * Declares the presenter and view pair for one company: getContent takes a companyId string, and
 * the view receives a single CompanyDetailModel through setContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.CompanyDetailModel;

public interface CompanyDetailContract {
    interface Presenter extends BasePresenter{
        void getContent(String companyId);
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setContent(CompanyDetailModel content);
    }
}
