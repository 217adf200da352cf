/*
 * Declares a View that receives a PurchaseModel and a list of ProvideAdB header items, and a
 * Presenter whose only method, onRefresh, takes no arguments and returns nothing.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseModel;

import java.util.List;

/**
 * 最新采购
 */

public interface PurchaseNewContract {

    interface View extends BaseView<Presenter> {
        void setContent(PurchaseModel provideB);
        void setHeaderAd(List<ProvideAdB> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
    }
}
