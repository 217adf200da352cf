/*
 * Declares the presenter and view pair for a PurchaseDetailM: getContent takes a caller-built
 * parameter map, cancelAllRequest sits alongside it, and the view receives the result through
 * setCotent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseDetailM;

import java.util.HashMap;

public interface DirectPurchaseDetailContract {
    interface Presenter extends BasePresenter{
        void getContent(HashMap<String, Object> param);

        void cancelAllRequest();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setCotent(PurchaseDetailM purchaseDetailM);
    }
}
