/*
 * Declares the contract for a screen that shows NMCategory choices, HltOriginDirect lists and
 * AddressB regions. Every Presenter method returns void, so fetched data can reach the screen only
 * through the View setters.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.viewmodel.HltOriginDirect;

import java.util.List;
import java.util.Map;

/**
 * 种植提供
 */

public interface PlaceProvideContract {

    interface View extends BaseView<Presenter> {
        void setCategory(List<NMCategory> list);
        void setContent(List<HltOriginDirect> list);
        void showMoreContent(List<HltOriginDirect> list);
        // 区域
        void setPlace(List<AddressB> data, Map<Integer, List<AddressB>> mapShi, Map<Integer, List<AddressB>> mapXian);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getCategory();
        void getContent();
        /**
         * The area and var strings are untyped text, and onLoadMore takes the same pair. The
         * contract fixes no format or null rule, so callers and implementations must agree on
         * both.
         */
        void onRefresh(String area, String var);
        void onLoadMore(String area, String var);
        // 区域
        void requestAddres();
    }
}
