/*
 * Declares an empty Presenter and a View whose only own method is isActive, so no data passes
 * through this contract.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;

/**
 * 样品仓单
 */

public interface SampleContract {

    interface View extends BaseView<Presenter> {
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
    }
}
