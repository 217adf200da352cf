/*
 * Declares a contract in which the Presenter fetches by a String id and the View receives one
 * PucharsePriceDtailM model through setContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.PucharsePriceDtailM;

/**
 * 需求比价详情  采购
 */

public interface PurchasePriceDetailContract {

    interface View extends BaseView<Presenter> {
        void setContent(PucharsePriceDtailM model);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getContent(String id);
    }
}
