/*
 * Declares a presenter whose getContent, onRefresh and onLoadMore take no arguments, and a view
 * that takes HltSysMessage lists through showContent and showMoreContent and answers isActive.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;

import java.util.List;

public interface SystemMsgContract {
    interface Presenter extends BasePresenter{
        void getContent();

        void onRefresh();

        void onLoadMore();
    }


    interface View extends BaseView<Presenter>{
        void showContent(List<HltSysMessage> myMessages);
        void showMoreContent(List<HltSysMessage> myMessages);

        boolean isActive();
    }
}
