/*
 * Declares a contract in which the Presenter fetches with an id string and a type string, and the
 * View receives one SampleModel through setContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.SampleModel;

/**
 * 样品仓单详情
 */

public interface SampleDetailContract {

    interface View extends BaseView<Presenter> {
        void setContent(SampleModel model);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getContent(String id , String type);
    }
}
