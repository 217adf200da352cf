/*
 * Declares a presenter with only onRefresh and a view that receives one MarketHomeModel through
 * setContent instead of a list.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.MarketHomeModel;

public interface MarketContract {

    interface Presenter extends BasePresenter{
        void onRefresh();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();
        void setContent(MarketHomeModel model);
    }
}
