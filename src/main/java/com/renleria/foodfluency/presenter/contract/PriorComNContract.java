/*
 * Declares a minimal contract: the View adds only isActive and the Presenter only onRefresh, so no
 * data-carrying callback is defined here.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;

/**
 * 综合B2B
 */

public interface PriorComNContract {

    interface View extends BaseView<Presenter> {
        boolean isActive();
    }

    interface Presenter extends BasePresenter{
        void onRefresh();
    }
}
