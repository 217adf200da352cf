/*
 * Declares the presenter and view pair for a paged CallBean list; getContent takes an Android
 * Context from the caller, while onRefresh and onLoadMore take no arguments.
 */
package com.renleria.foodfluency.presenter.contract;

import android.content.Context;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.CallBean;

import java.util.List;

public interface CallInContract {
    interface Presenter extends BasePresenter {
        void getContent(Context context);
        void onRefresh();
        void onLoadMore();

    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showContent(List<CallBean> adapterHotPro);

        void showMoreContent(List<CallBean> adapterHotPro);
    }
}
