/*
 * Declares the presenter and view pair for a paged MinePriceBean list; the view's first-list
 * callback is setContent rather than showContent, with showMoreContent for further items.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;

import java.util.List;

public interface MissPriceContract {
    interface Presenter extends BasePresenter {
        void getContent();

        void onLoadMore();
        void onRefresh();
    }
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void setContent(List<MinePriceBean> minePriceBeens);
        void showMoreContent(List<MinePriceBean> minePriceBeens);
    }
}
