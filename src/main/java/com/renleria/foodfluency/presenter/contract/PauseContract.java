/*
 * Pairs a View that takes lists of ShelveingB items with a Presenter that declares only refresh
 * and load-more, with no getContent of its own.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;

import java.util.List;

/**
 * 暂停采购
 */

public interface PauseContract {

    interface View extends BaseView<Presenter> {
        void showContent(List<ShelveingB> list);
        void showMoreContent(List<ShelveingB> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
        void onLoadMore();
    }
}
