/*
 * Declares a filterable list screen: the Presenter loads Product lists through refresh, load and a
 * map-driven fetch, and separately requests address, NMCategory, UnitB and Unit1B option lists.
 * Every request returns void, so results come back only through the View setters. Filter values
 * pass as HashMap entries with string keys, which the contract does not enumerate.
 */
package com.renleria.foodfluency.presenter.contract;

import com.renleria.foodfluency.base.BasePresenter;
import com.renleria.foodfluency.base.BaseView;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ProvideHomeContract {

    //接口函数
    interface View extends BaseView<Presenter> {
        void setProvideList(List<Product> list);
        void showMoreContent(List<Product> list);
        /**
         * setOriginAddr and setPlace share one three-argument shape: a top-level AddressB list
         * plus two Integer-keyed maps of AddressB lists. The contract alone therefore does not
         * tell them apart.
         */
        void setOriginAddr(List<AddressB> data, Map<Integer, List<AddressB>> map, Map<Integer, List<AddressB>> mapXian);
        void setPlace(List<AddressB> data, Map<Integer, List<AddressB>> mapShi, Map<Integer, List<AddressB>> mapXian);
        void setCategory(List<NMCategory> list);
        void setCompanyType(List<UnitB> list);
        /**
         * Level, company type and PinPai options arrive as UnitB lists, while price units arrive
         * as Unit1B lists.
         */
        void setLevel(List<UnitB> list);
        void setPriceUnit(List<Unit1B> list);
        void setPinPai(List<UnitB> list);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        // 提供列表刷新
        void onRefresh(HashMap<String,Object> params);
        // 加载更多
        void onLoad(HashMap<String,Object> params);
        // 提供列表
        void getProvide(HashMap<String,Object> map);
        // 区域
        void requestAddres();
        // 分类
        void getCategory();
        // 机构类型
        void getCompanyType();
        // 级别
        void getLevel();
        // 单位
        void getPriceUnit();
        // 品牌
        void getPinPai();
    }
}
