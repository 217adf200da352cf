/*
 * Declares the presenter and view pair for a paged list of BuySellFoodM models, with getContent,
 * onRefresh and onLoadMore on the presenter and separate view callbacks for a first list and
 * further items.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.BuySellFoodM;

import java.util.List;

public interface BuyFoodListContract {
    interface Presenter extends BasePresenter{
        void getContent();
        void onRefresh();
        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void showContent(List<BuySellFoodM> models);
        void showMoreContent(List<BuySellFoodM> models);
    }
}
