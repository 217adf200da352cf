/*
 * Declares a list screen of PurchaseBean items with NMCategory and AddressB data for filtering.
 * Refresh, load and getProvide each take a HashMap of filter values, while requestAddres and
 * getCategory take no arguments; every method returns void.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.PurchaseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最新求购列表
 */

public interface PurchaseHomeContract {

    interface View extends BaseView<Presenter> {
        void setProvideList(List<PurchaseBean> list);
        void showMoreContent(List<PurchaseBean> list);
        void setCategory(List<NMCategory> list);
        /**
         * setPlace and setOriginAddr take identical parameter types: a root AddressB list plus two
         * Integer-keyed maps. The contract itself does not distinguish them.
         */
        void setPlace(List<AddressB> data, Map<Integer, List<AddressB>> mapShi, Map<Integer, List<AddressB>> mapXian);
        void setOriginAddr(List<AddressB> data, Map<Integer, List<AddressB>> map, Map<Integer, List<AddressB>> mapXian);
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void onRefresh(HashMap<String,Object> map);
        void onLoad(HashMap<String,Object> map);
        void getProvide(HashMap<String,Object> map);
        void requestAddres();
        void getCategory();
    }
}
