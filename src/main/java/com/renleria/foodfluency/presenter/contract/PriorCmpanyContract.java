/*
 * Declares the contract for a list of PriorCompanyModel items that can be narrowed by UnitB types
 * and AddressB regions. Fetch, refresh and load-more each take a HashMap of string keys to
 * arbitrary values, so filters travel as loose key-value pairs rather than typed fields.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.viewmodel.PriorCompanyModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优质企业
 */

public interface PriorCmpanyContract {

    interface View extends BaseView<Presenter> {
        void setCompanyType(List<UnitB> list);
        void setContent(List<PriorCompanyModel> list);
        void showMoreContent(List<PriorCompanyModel> list);
        // 区域
        void setPlace(List<AddressB> data, Map<Integer, List<AddressB>> mapShi, Map<Integer, List<AddressB>> mapXian);
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void getCompanyType();
        /**
         * Requires a HashMap, not just a Map, so a caller holding another Map implementation must
         * copy it first. The contract names no required keys.
         */
        void getContent(HashMap<String, Object> map);
        void onRefresh(HashMap<String, Object> map);
        void onLoadMore(HashMap<String, Object> map);
        // 区域
        void requestAddres();
    }
}
