/*
 * Declares the presenter and view pair for a paged Product list, with setContent for the initial
 * list and showMoreContent for further items.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

public interface MyCollectContract {
    interface Presenter extends BasePresenter{
        void getContent();
        void onRefresh();
        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setContent(List<Product> mList);
        void showMoreContent(List<Product> mList);
    }
}
