/*
 * Declares three same-named getter and setter pairs for price units, price ways and count units.
 * The Presenter getters take no arguments and return void, so each list is delivered through its
 * View setter.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;

import java.util.List;

/**
 * 物价仓单--发布供应
 */

public interface ReleaseProvideNewContract {

    interface View extends BaseView<Presenter> {
        void setPriceUnit(List<Unit1B> list);
        void setPriceWay(List<UnitB> list);
        void setCountUnit(List<Unit1B> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getPriceUnit();
        void getPriceWay();
        void getCountUnit();
    }
}
