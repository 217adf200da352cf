/*
 * Declares the presenter and view pair for a paged CallBean list with the same shape as
 * CallInContract: getContent receives a Context, and results reach the view through showContent
 * and showMoreContent.
 */
package com.renleria.foodfluency.presenter.contract;

import android.content.Context;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.CallBean;

import java.util.List;

public interface CallOutContract {

    interface Presenter extends BasePresenter {
        void getContent(Context context);

        void onRefresh();

         void onLoadMore();

    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showContent(List<CallBean> mList);

        void showMoreContent(List<CallBean> mList);
    }
}
