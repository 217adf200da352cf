/*
 * Declares paging over PurchasePriceM models keyed by a provideId string. Refresh and load-more
 * both take that id, and the View gets whole models rather than lists in both showContent and
 * showMoreContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.PurchasePriceM;

/**
 * 需求比价--采购 更多
 */

public interface PurchasePriceContract {

    interface View extends BaseView<Presenter> {
        void showContent(PurchasePriceM model);
        void showMoreContent(PurchasePriceM model);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh(String provideId);
        void onLoadMore(String provideId);
    }
}
