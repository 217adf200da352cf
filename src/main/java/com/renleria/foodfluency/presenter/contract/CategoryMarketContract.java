/*
 * Declares a presenter with only onRefresh and a view that takes a single CategoryMarketModel
 * through setContent, one whole model rather than a list or pages.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.CategoryMarketModel;

public interface CategoryMarketContract {
    interface Presenter extends BasePresenter{
        void onRefresh();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setContent(CategoryMarketModel model);
    }
}
