/*
 * Declares a single request-and-deliver pair: the Presenter's getHotSearch returns nothing, and
 * the View's setHotSearch receives the UnitB list.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.UnitB;

import java.util.List;

/**
 * 提供Home搜索
 */

public interface ProvideHomeSearchContract {

    interface View extends BaseView<Presenter> {
        void setHotSearch(List<UnitB> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getHotSearch();
    }
}
