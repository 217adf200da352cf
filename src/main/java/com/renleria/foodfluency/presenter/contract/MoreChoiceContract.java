/*
 * Declares two separate loads, getPinPai and getUnit, with view setters taking a UnitB list for
 * setPinPai and a Unit1B list for setPackageUnit.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;

import java.util.List;

public interface MoreChoiceContract {
    interface Presenter extends BasePresenter {
        void getPinPai();

        void getUnit();
    }

    interface View extends BaseView<Presenter> {
        boolean isActive();

        void setPinPai(List<UnitB> brandBeans);

        void setPackageUnit(List<Unit1B> unit1Bs);
    }
}
