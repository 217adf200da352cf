/*
 * Has the same shape as PriorComNContract: a View exposing only isActive and a Presenter exposing
 * only a parameterless onRefresh.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;

/**
 * 资源B2B
 */

public interface PriorComRContract {

    interface View extends BaseView<Presenter> {
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
    }
}
