/*
 * Declares paging over SelfBuyModel in which refresh and load both take a HashMap of string keys
 * to string values, unlike the Object-valued maps of the other contracts. The View receives whole
 * models rather than lists.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.SelfBuyModel;

import java.util.HashMap;

/**
 * 自动采购
 */

public interface SelfBuyContract {

    interface View extends BaseView<Presenter> {
        void showContent(SelfBuyModel model);
        void showMoreContent(SelfBuyModel model);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh(HashMap<String,String> params);
        void onLoad(HashMap<String,String> params);
    }
}
