/*
 * Declares an empty presenter interface and a view that adds only isActive to BaseView, so neither
 * side defines its own calls.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;

public interface CompanyAuth1Contract {
    interface Presenter extends BasePresenter{
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();
    }
}
