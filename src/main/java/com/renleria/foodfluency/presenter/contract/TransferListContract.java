/*
 * Declares a presenter whose getContent, onRefresh and onLoadMore take no arguments, and a view
 * that takes TransferListModel lists through showContent and showMoreContent and answers isActive.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.TransferListModel;

import java.util.List;

public interface TransferListContract {
    interface Presenter extends BasePresenter{
        void getContent();

        void onRefresh();

        void onLoadMore();
    }


    interface View extends BaseView<Presenter>{
        void showContent(List<TransferListModel> transfers);
        void showMoreContent(List<TransferListModel> transfers);

        boolean isActive();
    }
}
