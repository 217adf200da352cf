/*
 * Declares two loads side by side, getCompanyInfo and getCompanyType, matched on the view by
 * setCompanyInfo taking a CompanyInfoBean and setCompanyType taking a UnitB list.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.viewmodel.CompanyInfoBean;

import java.util.List;

public interface EditCompanyContract {
    interface Presenter extends BasePresenter{
        void getCompanyInfo();

        void getCompanyType();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();
        void setCompanyInfo(CompanyInfoBean companyInfoBean);
        void setCompanyType(List<UnitB> units);
    }
}
