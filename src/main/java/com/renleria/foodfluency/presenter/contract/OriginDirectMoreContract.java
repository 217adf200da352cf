/*
 * Declares the view and presenter pair for a screen built on OriginDirectMoreM: the Presenter
 * offers an initial fetch plus refresh and load-more, all void, so results can only reach the
 * screen through the View callbacks.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.OriginDirectMoreM;

/**
 * 原产地直供--更多
 */

public interface OriginDirectMoreContract {

    interface View extends BaseView<Presenter> {
        void setContent(OriginDirectMoreM model);
        /**
         * Takes the same model type as setContent, so both callbacks share one OriginDirectMoreM
         * shape.
         */
        void showMoreContent(OriginDirectMoreM model);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getContent();
        void onRefresh();
        void onLoadMore();
    }
}
