/*
 * Declares a presenter with only onRefresh and onLoadMore and no separate getContent. Its view
 * takes Product lists through showContent and showMoreContent and answers isActive.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

public interface ShelveingContract {
    interface Presenter extends BasePresenter{

        void onRefresh();

        void onLoadMore();
    }
    interface View extends BaseView<Presenter>{



        void showContent(List<Product> products);

        void showMoreContent(List<Product>  products);

        boolean isActive();
    }
}
