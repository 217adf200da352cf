/*
 * Declares how a product-list presenter and its view talk. The presenter's onRefresh and onLoad
 * take request parameters as a string-to-string map, and getAds takes none. The view receives
 * Product lists through showContent and showMoreContent, ads through showAds, and answers
 * isActive.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideAdB;

import java.util.HashMap;
import java.util.List;

public interface SelfSellContract {
    interface Presenter extends BasePresenter{

        void onRefresh(HashMap<String, String> params);

        void onLoad(HashMap<String, String> params);

        void getAds();
    }
    interface View extends BaseView<Presenter>{



        void showContent(List<Product> products);

        void showMoreContent(List<Product>  products);

        boolean isActive();

        void showAds(List<ProvideAdB> ads);
    }
}
