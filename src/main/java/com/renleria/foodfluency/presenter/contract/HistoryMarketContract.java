/*
 * Declares the presenter and view pair for a HistroyMarketModel list; getContent and onRefresh
 * both take a time string and a variesId string, and there is no load-more call.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.HistroyMarketModel;

import java.util.List;

public interface HistoryMarketContract {
    interface Presenter extends BasePresenter{
        void getContent(String time,String variesId);
        void onRefresh(String time,String variesId);
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setContent(List<HistroyMarketModel> model);
    }
}
