/*
 * Declares a presenter whose getContent takes a Context. Its view receives one TracePriceModel,
 * not a list, in both showContent and showMoreContent, and answers isActive.
 */
package com.renleria.foodfluency.presenter.contract;

import android.content.Context;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.TracePriceModel;

public interface TracePriceContract {
    interface Presenter extends BasePresenter{
        void getContent(Context context);

        void onRefresh();

        void onLoadMore();
    }


    interface View extends BaseView<Presenter>{
        void showContent(TracePriceModel traces);
        void showMoreContent(TracePriceModel traces);

        boolean isActive();
    }
}
