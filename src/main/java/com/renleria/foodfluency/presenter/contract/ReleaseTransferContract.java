/*
 * Declares three same-named pairs, with package formats and count units as Unit1B lists and
 * logistics classes as UnitB lists. It also declares a parameterless onRefresh that has no
 * dedicated View callback.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;

import java.util.List;

public interface ReleaseTransferContract {

    interface View extends BaseView<Presenter> {
        void setPackageFormat(List<Unit1B> list);
        void setCountUnit(List<Unit1B> list);
        void setLogisticsClass(List<UnitB> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getPackageFormat();
        void getCountUnit();
        void getLogisticsClass();
        void onRefresh();
    }
}
