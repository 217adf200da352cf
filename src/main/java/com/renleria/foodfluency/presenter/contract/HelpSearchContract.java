/*
 * Declares an empty presenter interface and a view that adds only isActive to BaseView, with no
 * calls of its own.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;

public interface HelpSearchContract {
    interface Presenter extends BasePresenter{
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();
    }
}
