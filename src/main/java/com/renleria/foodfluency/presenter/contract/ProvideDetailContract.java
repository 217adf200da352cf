/*
 * Declares a contract in which the Presenter fetches by a String id and the View receives one
 * ProvideHomeBean model.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideHomeBean;

/**
 * The View's type argument names the nested Presenter by its qualified name, which is the same
 * type the shorter form would name.
 */
public interface ProvideDetailContract {

    //接口函数
    interface View extends BaseView<ProvideDetailContract.Presenter> {
        void setContent(ProvideHomeBean model);
        // TODO: 需要判断  数据是 为空 情况否

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getContent(String id);
    }
}
