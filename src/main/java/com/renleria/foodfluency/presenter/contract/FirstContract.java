/*
 * Declares a presenter with only onRefresh and a view with several setters, setBannarImgs taking a
 * String array and setHomeCategory a Category list, plus refreshFaild taking a message.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Category;

import java.util.List;

public interface FirstContract {
    interface Presenter extends BasePresenter {
        void onRefresh();
    }

    interface View extends BaseView<Presenter> {
        void showContent();
        void setBannarImgs(String[] ads);
        void setHomeCategory(List<Category> categories);

        void refreshFaild(String msg);

        boolean isActive();
    }
}
