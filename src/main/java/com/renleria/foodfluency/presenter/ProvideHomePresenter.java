/*
 * Drives a product-supply home view: a product list filtered by an optional category, several
 * lookup lists, and the address hierarchy. The constructor binds the view, then requests the first
 * product page, the categories and the package units. PinPai, level, company type and addresses
 * load only when the view asks for them. onRefresh, onLoad and getProvide share one page counter
 * with a page size of "2"; the counter steps back when a later page is empty or fails. Addresses
 * come from CityCache or are fetched once, then built into two separate place sets for the view.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.BaseAddressB;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.cache.file.CityCache;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.ProvideHomeContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvideHomePresenter extends SuperPresenter implements ProvideHomeContract.Presenter {
    ProvideHomeContract.View mView;
    boolean flag = true;
    private WeakReference<Context> weakReference;
    public ProvideHomePresenter(ProvideHomeContract.View mView, String id, Context context) {
        this.mView = StringUtils.checkNotNull(mView);
        mView.setPresenter(this);
        HashMap<String, Object> params = new HashMap<>();
        page = 0;
        // The category id is added only when it is non-empty, so a null or empty id loads products
        // from every category.
        if (!TextUtil.isEmpty(id)) {
            params.put("categoryId", id);
        }
        // Must be assigned before the three requests below, because each of them calls
        // weakReference.get() and would otherwise read a null field.
        weakReference = new WeakReference<>(context);
        getProvide(params);
        getCategory();
        getPriceUnit();
    }

    @Override
    public void onRefresh(HashMap<String, Object> params) {
        page = 0;
        getProvide(params);
    }

    /**
     * Zero-based page counter. onRefresh sets it to 0, and onLoad raises it before requesting.
     */
    int page = 0;

    @Override
    public void getProvide(HashMap<String, Object> params) {
        params.put("start", "" + page);
        params.put("size", "2");
        NetUtils.getProvideList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String s) {
                // An empty body on page 0 clears the list with null. On a later page the view
                // instead receives an empty list, and the counter steps back.
                if (TextUtil.isEmpty(s)) {
                    if (page == 0) {
                        mView.setProvideList(null);
                    } else {
                        mView.showMoreContent(new ArrayList<Product>());
                        page--;
                    }
                } else {
                    List<Product> modelList = GsonUtil.Common4JList(s, Product.class);
                    if (page == 0) {
                        mView.setProvideList(modelList);
                    } else {
                        mView.showMoreContent(modelList);
                    }
                    // Example: onLoad moves page from 3 to 4. If page 4 parses to null or an empty
                    // list, it is still passed to the view and page returns to 3, so the next
                    // onLoad asks for 4 again. At page 0 the counter stays 0.
                    if((modelList == null || modelList.size() == 0)&& page > 0 ){
                        page--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Undoes onLoad's increment when the request fails. Page 0 is never lowered below
                // zero.
                if(page > 0){
                    page--;
                }
                L.d("ProvideHomePresenter",msg);
                mView.showError(msg);
            }
        }, GsonUtil.BeanToGsonStr(params),weakReference.get());
    }

    @Override
    public void onLoad(HashMap<String, Object> params) {
        page++;
        getProvide(params);
    }

    @Override
    public void getCategory() {
        NetUtils.requestCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<NMCategory> nmCategories = GsonUtil.Common4JList(res, NMCategory.class);
                mView.setCategory(nmCategories);
            }

            @Override
            public void onError(String msg) {
                // A category failure always shows this fixed message instead of the server's
                // message.
                mView.showError("获取糯米信息失败");
            }
        }, weakReference.get());
    }

    @Override
    public void getPriceUnit() {
        NetUtils.getPackageUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Unit1B> units = GsonUtil.Common4JList(res,Unit1B.class);
                mView.setPriceUnit(units);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },weakReference.get());
    }

    @Override
    public void getPinPai() {
        NetUtils.getPinPai(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<UnitB> units = GsonUtil.Common4JList(res,UnitB.class);
                mView.setPinPai(units);
            }

            // The error callbacks for PinPai, level and company type are empty, so a failure
            // leaves the view unchanged.
            @Override
            public void onError(String msg) {
            }
        },weakReference.get());
    }

    @Override
    public void getLevel() {
        NetUtils.getLevel(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<UnitB> units = GsonUtil.Common4JList(res,UnitB.class);
                mView.setLevel(units);
            }

            @Override
            public void onError(String msg) {
            }
        },weakReference.get());
    }

    @Override
    public void getCompanyType() {
        NetUtils.getCompanyType(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<UnitB> unitBS = GsonUtil.Common4JList(res,UnitB.class);
                mView.setCompanyType(unitBS);
            }

            @Override
            public void onError(String msg) {
            }
        },"",weakReference.get());
    }

    /**
     * Copies the province list twice and fills two independent pairs of lookup maps, one through
     * DigestUtils.setPlace and one through setOriginPlace; the grouping itself happens there. One
     * placeholder object with code -999 is inserted at index 0 of both copies, so both lists share
     * that same object. These lines add it only to the copies, not to the bean's own list.
     */
    private void setAddressData(BaseAddressB baseAddressB){
        List<AddressB> addressBS = new ArrayList<>();
        addressBS.addAll(baseAddressB.getChina());
        Map<Integer, List<AddressB>> areaByProvince = new HashMap<>();
        Map<Integer, List<AddressB>> areaByCity= new HashMap<>();
        DigestUtils.setPlace(addressBS,areaByProvince,areaByCity,baseAddressB);
        List<AddressB> originChina = new ArrayList<>();
        originChina.addAll(baseAddressB.getChina());
        Map<Integer, List<AddressB>> originAreaByProvince = new HashMap<>();
        Map<Integer, List<AddressB>> originAreaByCity= new HashMap<>();
        DigestUtils.setOriginPlace(originChina,originAreaByProvince,originAreaByCity,baseAddressB);
        AddressB addressB = new AddressB();
        addressB.setName("全部");
        addressB.setCode(-999);
        addressBS.add(0,addressB);
        originChina.add(0,addressB);
        mView.setPlace(addressBS,areaByProvince,areaByCity);
        mView.setOriginAddr(originChina,originAreaByProvince,originAreaByCity);
    }
    @Override
    public void requestAddres() {
        if(CityCache.getData(weakReference.get()) != null){
            setAddressData(CityCache.getData(weakReference.get()));
        }else {
            DialogUtils.showProgressDialog(weakReference.get());
            HttpAsyncTask task = new HttpAsyncTask(weakReference.get());
            task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    // The dialog is closed first, so it also closes when parsing fails. An
                    // unparsable body then returns without caching anything or showing an error.
                    DialogUtils.canceDialog();
                    BaseAddressB baseAddressB = GsonUtil.CommonJson(res,BaseAddressB.class);
                    if (baseAddressB == null) {
                        return;
                    }
                    // The raw text is cached only after it parses, so later calls use the cache.
                    CityCache.setData(weakReference.get(),res);
                    setAddressData(baseAddressB);
                }

                @Override
                public void onError(String msg) {
                    DialogUtils.canceDialog();
                    mView.showError(msg);
                }
            });
            task.execute(URLConfig.getInstance().getCountryArea(),null);
        }
    }
}
