/*
 * Pairs a View that takes a single ProvideB model with a Presenter that offers only onRefresh.
 * Because onRefresh returns void, any result can only reach the screen through setContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideB;

/**
 * 我的提供
 */

public interface ProvideContract {

    interface View extends BaseView<Presenter> {
        void setContent(ProvideB model);
        // TODO: 需要判断  数据是 为空 情况否

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
    }
}
