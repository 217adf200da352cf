/*
 * Declares a View that receives one PurchaseModel and a Presenter offering both onRefresh and
 * getContent. Both are parameterless and void, so any loaded model reaches the screen only through
 * setContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseModel;

/**
 * 采购--主页
 */

 public interface PurchaseContract {

    interface View extends BaseView<Presenter> {
        void setContent(PurchaseModel model);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
        void getContent();
    }
}
