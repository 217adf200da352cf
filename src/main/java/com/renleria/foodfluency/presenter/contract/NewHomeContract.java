/*
 * Declares a presenter with refresh, load-more and a separate getHead but no getContent; the view
 * takes NewsBean lists through showContent and showMoreContent and one NewHomeHeadModel through
 * showHeadContent.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.NewHomeHeadModel;
import com.renleria.foodfluency.model.bean.NewsBean;

import java.util.List;

public interface NewHomeContract {
    interface Presenter extends BasePresenter{
        void onRefresh();
        void onLoadMore();
        void getHead();
    }

    interface View extends BaseView<Presenter>{
        void showContent(List<NewsBean> list);
        void showMoreContent(List<NewsBean> adapterHotPro);
        void showHeadContent(NewHomeHeadModel adapterHotPro);
        boolean isActive();
    }
}
