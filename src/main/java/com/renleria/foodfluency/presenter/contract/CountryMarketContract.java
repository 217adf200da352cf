/*
 * Declares the presenter and view pair for CountryMarketB data; refresh and load-more both take an
 * id string, and the view gets one model per call through setContent or showMoreContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.CountryMarketB;

public interface CountryMarketContract {
    interface Presenter extends BasePresenter{
        void getContent();
        void onRefresh(String id);
        void onLoadMore(String id);
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setContent(CountryMarketB model);
        void showMoreContent(CountryMarketB model);
    }
}
