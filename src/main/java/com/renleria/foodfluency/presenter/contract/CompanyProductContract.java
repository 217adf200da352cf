/*
 * Declares the presenter and view pair for a paged Product list, with getContent, onRefresh and
 * onLoadMore on the presenter and showContent and showMoreContent on the view.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

public interface CompanyProductContract {
    interface Presenter extends BasePresenter{
        void getContent();
        void onRefresh();
        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void showContent(List<Product> companyProductMs);
        void showMoreContent(List<Product> companyProductMs);
    }
}
