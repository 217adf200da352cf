/*
 * Declares a presenter whose getContent needs an Android Context while onRefresh and onLoadMore
 * take none. Its view takes IntentionModel lists through showContent and showMoreContent and
 * answers isActive.
 */
package com.renleria.foodfluency.presenter.contract;

import android.content.Context;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;

import java.util.List;

public interface SendOpionListContract {
    interface Presenter extends BasePresenter{
        void getContent(Context context);

        void onRefresh();

        void onLoadMore();
    }


    interface View extends BaseView<Presenter>{
        void showContent(List<IntentionModel> intentions);
        void showMoreContent(List<IntentionModel> intentions);

        boolean isActive();
    }
}
