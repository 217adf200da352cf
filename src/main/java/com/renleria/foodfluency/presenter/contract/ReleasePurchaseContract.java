/*
 * Declares two same-named pairs, count units and package formats, both delivered to the View as
 * Unit1B lists and fetched by parameterless Presenter calls that return void.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;

import java.util.List;

public interface ReleasePurchaseContract {

    interface View extends BaseView<Presenter> {
        void setCountUnit(List<Unit1B> list);
        void setPackageFormat(List<Unit1B> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getCountUnit();
        void getPackageFormat();
    }
}
