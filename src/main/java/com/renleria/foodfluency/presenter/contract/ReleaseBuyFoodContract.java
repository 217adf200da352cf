/*
 * Declares one request-and-deliver pair: the Presenter's getCountUnit returns void, and the View's
 * setCountUnit receives a list of Unit1B.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;

import java.util.List;

/**
 * 物价仓单--求购采购
 */

public interface ReleaseBuyFoodContract {

    interface View extends BaseView<Presenter> {
        void setCountUnit(List<Unit1B> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getCountUnit();
    }
}
