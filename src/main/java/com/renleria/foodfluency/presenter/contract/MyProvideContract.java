/*
 * Declares a presenter with only onRefresh and a view that adds only isActive to BaseView, so
 * nothing is delivered through it.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;

public interface MyProvideContract {

    interface Presenter extends BasePresenter{
        void onRefresh();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

    }
}
