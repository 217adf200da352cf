/*
 * Declares a View that takes PurchaseBean lists through showContent and showMoreContent, and a
 * Presenter with parameterless onRefresh and onLoadMore. It matches PurchaseEndContract member for
 * member.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.PurchaseBean;

import java.util.List;

/**
 * 正在采购
 */

public interface PurchaseStartContract {

    interface View extends BaseView<Presenter> {
        void showContent(List<PurchaseBean> list);
        void showMoreContent(List<PurchaseBean> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
        void onLoadMore();
    }
}
