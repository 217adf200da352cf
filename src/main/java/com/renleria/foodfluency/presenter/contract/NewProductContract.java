/*
 * Declares a presenter with getContent, onRefresh and onLoadMore whose view takes a single
 * NewProduct object, not a list, in both showContent and showMoreContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.NewProduct;

public interface NewProductContract {
    interface Presenter extends BasePresenter {
        void getContent();

        void onRefresh();

        void onLoadMore();
    }

    interface View extends BaseView<Presenter> {
        boolean isActive();

        void showContent(NewProduct newProductList);

        void showMoreContent(NewProduct newProductList);
    }
}
