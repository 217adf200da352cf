/*
 * Declares a presenter with only onRefresh and a view that adds only isActive, so no results pass
 * through this contract's own methods.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;

public interface ConsultationRecordContract {
    interface Presenter extends BasePresenter{
        void onRefresh();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();
    }
}
