/*
 * Declares the presenter and view pair for a paged HltSysMessage list, with getContent, onRefresh
 * and onLoadMore on the presenter and showContent and showMoreContent on the view.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;

import java.util.List;

public interface OfferMsgContract {
    interface Presenter extends BasePresenter{
        void getContent();
        void onRefresh();
        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void showContent(List<HltSysMessage> offerMsgMs);
        void showMoreContent(List<HltSysMessage> offerMsgMs);
    }
}
