/*
 * Has the same members as PurchaseDetailContract: a HashMap-driven getContent, a cancelAllRequest,
 * and a View receiving PurchaseDetailM through setCotent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseDetailM;

import java.util.HashMap;

/**
 * 自动采购详情
 */

public interface SelfBuyDetailContract {

    interface View extends BaseView<Presenter> {
        void setCotent(PurchaseDetailM model);
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getContent(HashMap<String,Object> map);
        void cancelAllRequest();
    }

}
