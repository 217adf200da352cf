/*
 * Declares the same three presenter calls as a paged list, but the view receives one
 * NewProductDetailM per call through showContent and showMoreContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.NewProductDetailM;

public interface NewProductDetailContract {
    interface Presenter extends BasePresenter {
        void getContent();

        void onRefresh();

        void onLoadMore();
    }

    interface View extends BaseView<Presenter> {
        boolean isActive();

        void showContent(NewProductDetailM newProductDetailM);

        void showMoreContent(NewProductDetailM newProductDetailM);
    }
}
