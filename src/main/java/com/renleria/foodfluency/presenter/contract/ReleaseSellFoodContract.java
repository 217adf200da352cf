/*
 * Declares the same single count-unit pair as ReleaseBuyFoodContract: getCountUnit returns void
 * and setCountUnit receives a list of Unit1B.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;

import java.util.List;

/**
 * 物价仓单-供应 鲜食
 */

public interface ReleaseSellFoodContract {

    interface View extends BaseView<Presenter> {
        void setCountUnit(List<Unit1B> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getCountUnit();
    }
}
