/*
 * Serves a purchase browsing screen with three kinds of data: a paged purchase list filtered by
 * caller-supplied parameters, a category list, and province/city/county address choices.
 * Construction loads page 0, filtered by category when an id is given, and the categories.
 * onRefresh and onLoad set the shared page counter before getProvide sends it, and a failed or
 * empty load-more steps the counter back. requestAddres uses CityCache when it has data and
 * otherwise downloads the address data, caches the raw reply and builds two sets of picker lists
 * for the view.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.BaseAddressB;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.cache.file.CityCache;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchaseHomeContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseHomePresenter extends SuperPresenter implements  PurchaseHomeContract.Presenter{
    PurchaseHomeContract.View mView;
    private WeakReference<Context> weakReference;
    /**
     * Zero-based page shared by onRefresh, onLoad and the reply handlers; page 0 replaces the list
     * and later pages append to it.
     */
    int page;

    public PurchaseHomePresenter(PurchaseHomeContract.View view,String id,Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<>(context);

        HashMap<String, Object> params = new HashMap<>();
        page = 0;
        // With an empty id the request carries no categoryId, so the list is unfiltered.
        if (!TextUtil.isEmpty(id)) {
            params.put("categoryId", id);
        }
        getProvide(params);
        getCategory();
    }


    @Override
    public void onRefresh(HashMap<String, Object> params) {
        page = 0;
        getProvide(params);
    }

    @Override
    public void getProvide(HashMap<String, Object> params) {
        // start and size are written into the caller's map, so a map that is reused keeps the last
        // page that was sent.
        params.put("start", "" + page);
        params.put("size", "10");
        NetUtils.getPurchaseList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The body is parsed without a blank check first; a null or empty list is handled
                // below.
                List<PurchaseBean> list = GsonUtil.Common4JList(res, PurchaseBean.class);
                if (page == 0) {
                    mView.setProvideList(list);
                } else {
                    mView.showMoreContent(list);
                }

                // Example: page 2 comes back empty, so page drops to 1 and the next onLoad
                // requests 2 again.
                if ((list == null || list.size() == 0) && page > 0) {
                    page--;
                }
            }
            @Override
            public void onError(String msg) {

                // A failed load-more is undone so a retry asks for the same page; page 0 stays at
                // 0.
                if (page > 0) {
                    page--;
                }
                mView.showError(msg);
            }
        }, GsonUtil.BeanToGsonStr(params), weakReference.get());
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
                List<NMCategory> list = GsonUtil.Common4JList(res, NMCategory.class);
                mView.setCategory(list);
            }

            // Category errors are ignored, and the view keeps whatever categories it already has.
            @Override
            public void onError(String msg) {
            }
        }, weakReference.get());
    }


    /**
     * 设置省市县
     */
    private void setAddressData(BaseAddressB data) {
        List<AddressB> china = new ArrayList<>();
        china.addAll(data.getChina());

        Map<Integer, List<AddressB>> area1 = new HashMap<>();
        Map<Integer, List<AddressB>> area2 = new HashMap<>();
        // DigestUtils fills area1 and area2 from the top-level list and data.
        DigestUtils.setPlace(china, area1, area2, data);


        // A second list is built so the two pickers get separate list objects; the AddressB items
        // inside are still shared.
        List<AddressB> china1 = new ArrayList<>();
        china1.addAll(data.getChina());

        Map<Integer, List<AddressB>> area11 = new HashMap<>();
        Map<Integer, List<AddressB>> area21 = new HashMap<>();
        DigestUtils.setOriginPlace(china1, area11, area21, data);

        // A "全部" entry with code -999 goes to index 0 of both lists only after DigestUtils has
        // run, so it is not part of either area mapping; one object is shared by both lists.
        AddressB allAddress = new AddressB();
        allAddress.setName("全部");
        allAddress.setCode(-999);
        china.add(0, allAddress);
        china1.add(0, allAddress);
        mView.setPlace(china, area1, area2);
        mView.setOriginAddr(china1, area11, area21);
    }


    /**
     * 请求地址
     */
    @Override
    public void requestAddres() {
        // On a cache hit the lists are built at once without a dialog or a request.
        if (CityCache.getData(weakReference.get()) != null) {
            setAddressData(CityCache.getData(weakReference.get()));
        } else {
            DialogUtils.showProgressDialog(weakReference.get());
            HttpAsyncTask task = new HttpAsyncTask(weakReference.get());
            task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    // The dialog is closed before parsing so it goes away even if the data turns
                    // out to be unusable.
                    DialogUtils.canceDialog();
                    BaseAddressB data = GsonUtil.CommonJson(res, BaseAddressB.class);
                    // If the reply cannot be parsed, nothing is cached or shown and no error is
                    // reported.
                    if (data == null) {
                        return;
                    }
                    // The raw reply string is cached, so later calls take the cache branch above.
                    CityCache.setData(weakReference.get(), res);
                    setAddressData(data);
                }

                @Override
                public void onError(String msg) {
                    DialogUtils.canceDialog();
                    mView.showError(msg);
                }
            });
            task.execute(URLConfig.getInstance().getCountryArea(), null);
        }
    }



}
