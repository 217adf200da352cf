/*
 * Declares the presenter and view pair for a paged list of HltSysMessage items: the presenter
 * exposes getContent, onRefresh and onLoadMore, and the view receives results through showContent
 * or showMoreContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;

import java.util.List;

public interface BusinessMsgContract {
    interface Presenter extends BasePresenter{
        void getContent();
        void onRefresh();
        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void showContent(List<HltSysMessage> businessMsgs);

        void showMoreContent(List<HltSysMessage> businessMsgs);
    }
}
