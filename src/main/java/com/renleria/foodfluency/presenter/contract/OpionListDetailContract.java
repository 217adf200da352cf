/*
 * Declares the presenter and view pair for one IntentionModel; getContent takes an id and a userId
 * string, and the view receives the model through setContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;

public interface OpionListDetailContract {
    interface Presenter extends BasePresenter{
        void getContent(String id, String userId);
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void setContent(IntentionModel mList);
    }
}
