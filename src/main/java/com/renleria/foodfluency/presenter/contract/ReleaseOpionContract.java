/*
 * Declares two parallel pairs, price units and count units, both carried as Unit1B lists. Each
 * Presenter getter returns void and has a same-named View setter.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;

import java.util.List;

public interface ReleaseOpionContract {

    interface View extends BaseView<Presenter> {
        void setPriceUnit(List<Unit1B> list);
        void setCountUnit(List<Unit1B> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getPriceUnit();
        void getCountUnit();
    }
}
