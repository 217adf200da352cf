/*
 * Declares the presenter and view pair for a paged HelpCenterM list; onRefresh and onLoadMore both
 * take two strings, id and str, while getContent takes none.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.viewmodel.HelpCenterM;

import java.util.List;

public interface HelpCenterContract {
    interface Presenter extends BasePresenter{
        void getContent();
        void onRefresh(String id,String str);
        void onLoadMore(String id,String str);
    }

    interface View extends BaseView<Presenter>{
        void showContent(List<HelpCenterM> mList);
        void showMoreContent(List<HelpCenterM> mList);
        boolean isActive();
    }
}
