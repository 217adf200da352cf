/*
 * Declares a list screen with a ProvideB header and Product content. The Presenter triggers
 * refresh, load and a header fetch, all parameterless and void, while the View receives the header
 * and the content lists through separate setters.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideB;

import java.util.List;

/**
 * 最新提供列表
 */

public interface ProvideNewContract {

    interface View extends BaseView<Presenter> {
        void setHeader(ProvideB provideB);
        void setContent(List<Product> list);
        void setMoreContet(List<Product> list);
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
        void onLoad();
        void getHeader();
    }
}
