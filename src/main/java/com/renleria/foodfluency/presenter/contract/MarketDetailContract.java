/*
 * Declares the presenter and view pair for one MarketDetailB: getContent takes an id string, and
 * the view receives the model through setContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.MarketDetailB;

public interface MarketDetailContract {
    interface Presenter extends BasePresenter{
        void getContent(String id);
    }
    interface View extends BaseView<Presenter>{
        boolean isActive();
        void setContent(MarketDetailB model);
    }
}
