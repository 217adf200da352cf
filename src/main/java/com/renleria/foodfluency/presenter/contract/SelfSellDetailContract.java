/*
 * Declares a presenter that fetches content by a string id, and a view that takes the result as
 * one SelfDetailViewModel through setContent and answers isActive.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.SelfDetailViewModel;

public interface SelfSellDetailContract {
    interface Presenter extends BasePresenter{
        void getContent(String id);

    }
    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setContent(SelfDetailViewModel model);
    }
}
