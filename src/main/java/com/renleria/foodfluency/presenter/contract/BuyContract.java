/*
 * Declares the presenter and view pair for a Product list with refresh and loadMore, plus
 * requestBuy taking an int spanPrice; the view reports failures through refreshFaild with a
 * message string.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

public interface BuyContract {
    interface Presenter extends BasePresenter {
        void onRefresh();

        void loadMore();

        void requestBuy(int spanPrice);
    }

    interface View extends BaseView<Presenter> {
        void showContent(List<Product> list);

        void showMoreContent(List<Product> adapterHotPro);

        void refreshFaild(String toString);

        boolean isActive();
    }
}
