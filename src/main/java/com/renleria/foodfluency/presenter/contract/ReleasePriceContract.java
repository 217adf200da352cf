/*
 * Declares five same-named getter and setter pairs plus an onRefresh. Price ways, levels and pay
 * ways arrive as UnitB lists, while price and count units arrive as Unit1B lists. Every Presenter
 * method returns void, so results reach the screen only through the View setters.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;

import java.util.List;

public interface ReleasePriceContract {

    interface View extends BaseView<Presenter> {
        void setPriceWay(List<UnitB> list);
        void setPriceUnit(List<Unit1B> list);
        void setCountUnit(List<Unit1B> list);
        void setLevel(List<UnitB> list);
        void setPayWay(List<UnitB> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
        void getPriceWay();
        void getPriceUnit();
        void getCountUnit();
        void getLevel();
        void getPayWay();
    }
}
