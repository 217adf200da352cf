/*
 * Declares the presenter and view pair for one offer: getContent takes an offerId string, and the
 * view receives an OfferedPriceDetailModel through setCotent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.OfferedPriceDetailModel;

public interface OfferedPriceDetailContract {
    interface Presenter extends BasePresenter{
        void getContent(String offerId);
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setCotent(OfferedPriceDetailModel offeredPriceDetailM);
    }
}
