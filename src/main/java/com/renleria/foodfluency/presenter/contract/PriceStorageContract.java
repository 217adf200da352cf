/*
 * Declares a View with three setters for price units, count units and price ways, and a Presenter
 * with three same-named getters. Every Presenter method returns void, so fetched lists reach the
 * screen only through these setters.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;

import java.util.List;

/**
 * 物价仓单
 */

public interface PriceStorageContract {

    interface View extends BaseView<Presenter> {
        void setPriceUnit(List<Unit1B> list);
        void setCountUnit(List<Unit1B> list);
        void setPriceWay(List<UnitB> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getPriceUnit();
        void getCountUnit();
        void getPriceWay();
    }
}
