/*
 * Declares a contract in which the Presenter fetches with a HashMap of string-keyed parameters and
 * also declares cancelAllRequest, while the View receives one PurchaseDetailM through setCotent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseDetailM;

import java.util.HashMap;

/**
 * 采购--鲜食采购详情
 */

public interface PurchaseDetailContract {

    interface View extends BaseView<Presenter> {
        void setCotent(PurchaseDetailM model);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getContent(HashMap<String,Object> map);
        void cancelAllRequest();
    }
}
