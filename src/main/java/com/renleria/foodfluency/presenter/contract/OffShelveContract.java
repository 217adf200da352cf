/*
 * Declares a presenter with only onRefresh and onLoadMore, without getContent, and a view taking
 * ShelveingB lists through showContent and showMoreContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;

import java.util.List;

public interface OffShelveContract {
    interface Presenter extends BasePresenter{
        void onRefresh();
        void onLoadMore();
    }

    interface View extends BaseView<Presenter>{
        boolean isActive();

        void showContent(List<ShelveingB> mList);
        void showMoreContent(List<ShelveingB> mList);
    }
}
