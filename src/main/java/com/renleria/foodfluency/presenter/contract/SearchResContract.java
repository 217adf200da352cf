/*
 * Declares a View that takes Product lists through setContent and showMoreContent, and a Presenter
 * with parameterless onRefresh, onLoadMore and getContent, so no query value passes through these
 * methods.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Product;

import java.util.List;

/**
 * 首页搜索结果页面
 */

public interface SearchResContract {

    interface View extends BaseView<Presenter> {
        void setContent(List<Product> list);
        void showMoreContent(List<Product> list);
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh();
        void onLoadMore();
        void getContent();
    }
}
