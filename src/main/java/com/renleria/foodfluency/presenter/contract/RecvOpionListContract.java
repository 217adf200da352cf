/*
 * Declares a View that receives IntentionModel lists through two callbacks, and a Presenter with
 * refresh, load-more and a getContent that takes an Android Context.
 */
package com.renleria.foodfluency.presenter.contract;

import android.content.Context;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;

import java.util.List;

/**
 * 意向列表--收到的意向
 */

public interface RecvOpionListContract {

    interface View extends BaseView<Presenter> {
        void showContent(List<IntentionModel> list);
        void showMoreContent(List<IntentionModel> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        /**
         * This is the only Presenter method here that takes a Context; onRefresh and onLoadMore
         * take none.
         */
        void getContent(Context mctx);
        void onRefresh();
        void onLoadMore();
    }
}
