/*
 * Declares no methods of its own beyond the View's isActive; the Presenter adds nothing to
 * BasePresenter.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;

/**
 * 发布形式--供应
 */

public interface ReleaseProvideContract {

    interface View extends BaseView<Presenter> {
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
    }
}
