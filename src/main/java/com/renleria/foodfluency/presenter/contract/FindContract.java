/*
 * Declares a presenter with getContent and onRefresh and a view that receives a single FindModel
 * through setContent rather than a list.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.FindModel;

public interface FindContract {
    interface Presenter extends BasePresenter{
        void getContent();
        void onRefresh();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setContent(FindModel model);
    }
}
