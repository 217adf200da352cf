/*
 * Declares the presenter and view pair for a single UserStatusM; getContent receives an Android
 * Context while onRefresh takes none, and the view gets the model through setContent.
 */
package com.renleria.foodfluency.presenter.contract;

import android.content.Context;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.UserStatusM;

public interface MyContract {
    interface Presenter extends BasePresenter{
        void getContent(Context context);
        void onRefresh();

    }
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void setContent(UserStatusM model);
    }
}
