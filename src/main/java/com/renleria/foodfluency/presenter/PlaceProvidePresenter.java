/*
 * Drives a filterable, paged list of origin-direct items along with two filter sources: an address
 * tree and a category list. categoryId and originCode start empty and are replaced on every
 * onRefresh or onLoadMore call. requestData reads them to decide which keys to send, so each page
 * uses whatever filters its call passed. Address data comes from CityCache when present; otherwise
 * it is fetched from the network and the raw response is cached. Category loading runs on its own
 * and reports its own error.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.BaseAddressB;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.viewmodel.HltOriginDirect;
import com.renleria.foodfluency.model.cache.file.CityCache;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PlaceProvideContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceProvidePresenter extends SuperPresenter implements PlaceProvideContract.Presenter {

    PlaceProvideContract.View mView;

    private WeakReference<Context> weakReference;

    int mPage = 0;

    /*品类筛选信息*/
    private String categoryId;

    /*地址筛选信息*/
    private String originCode;

    public PlaceProvidePresenter(PlaceProvideContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);

        categoryId = "";
        originCode = "";

        // Loads page 0 with no filters as soon as the presenter is built.
        onRefresh(categoryId, originCode);
    }

    @Override
    public void onRefresh(String categoryId, String originCode) {
        this.categoryId = categoryId;
        this.originCode = originCode;


        // Each refresh restarts at page 0, so a new filter never continues an old page count.
        mPage = 0;
        getContent();
    }

    @Override
    public void getContent() {
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("start", page + "");
        map.put("size", "10");
        // An empty filter, as set in the constructor, is left out of the request. For example,
        // categoryId "" with originCode set sends only start, size and originCode.
        if (!TextUtil.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        if (!TextUtil.isEmpty(originCode)) {
            map.put("originCode", originCode);
        }
        NetUtils.getPlaceHome(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<HltOriginDirect> list = GsonUtil.Common4JList(res, HltOriginDirect.class);
                // The captured page string must still equal mPage, otherwise the reply is stale
                // and is dropped.
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    if (list == null || list.size() == 0) {
                        mView.setContent(null);
                        return;
                    }
                    mView.setContent(list);
                } else {
                    mView.showMoreContent(list);
                }
                if ((list == null || list.size() == 0)
                        && mPage != 0) {
                    mPage--;
                }
            }

            @Override
            public void onError(String msg) {
                if (mPage > 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, weakReference.get(), GsonUtil.BeanToGsonStr(map));
    }

    @Override
    public void onLoadMore(String categoryId, String originCode) {
        this.categoryId = categoryId;
        this.originCode = originCode;

        // The filters are stored before the increment, so the request for the next page carries
        // them.
        mPage++;

        getContent();
    }


    /**
     * Builds the address lists for the view from a BaseAddressB. data.getChina is copied into
     * china1, and DigestUtils.setOriginPlace fills the two maps from it; the list and both maps
     * then go to mView.setPlace. The entry named "全部" with code -999 is inserted at index 0 only
     * after DigestUtils has run, so that processing never sees it. The same instance sits in both
     * lists.
     */
    private void setAddressData(BaseAddressB data) {
        List<AddressB> china = new ArrayList<>();
        china.addAll(data.getChina());


        Map<Integer, List<AddressB>> area1 = new HashMap<>();
        Map<Integer, List<AddressB>> area2 = new HashMap<>();
        DigestUtils.setPlace(china, area1, area2, data);


        /*获取产地地址列表*/
        List<AddressB> china1 = new ArrayList<>();
        china1.addAll(data.getChina());
        Map<Integer, List<AddressB>> area11 = new HashMap<>();
        Map<Integer, List<AddressB>> area21 = new HashMap<>();
        DigestUtils.setOriginPlace(china1, area11, area21, data);
        AddressB allItem = new AddressB();
        allItem.setName("全部");
        allItem.setCode(-999);
        china.add(0, allItem);
        china1.add(0, allItem);

        mView.setPlace(china1, area11, area21);
    }


    @Override
    public void requestAddres() {
        // On a cache hit CityCache.getData is read twice. With no cache entry, a progress dialog
        // is shown and the country-area data is requested.
        if (CityCache.getData(weakReference.get()) != null) {
            setAddressData(CityCache.getData(weakReference.get()));
        } else {
            DialogUtils.showProgressDialog(weakReference.get());
            HttpAsyncTask task = new HttpAsyncTask<>(weakReference.get());
            task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    // The dialog is closed first in both callbacks, so it goes away whatever the
                    // outcome.
                    DialogUtils.canceDialog();
                    BaseAddressB data = GsonUtil.CommonJson(res, BaseAddressB.class);
                    // When parsing yields null, nothing is cached and the view gets no address
                    // data.
                    if (data == null) {
                        return;
                    }
                    // The raw response string is cached, not the parsed object, so the next call
                    // skips the network.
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

    @Override
    public void getCategory() {
        NetUtils.requestCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<NMCategory> list = GsonUtil.Common4JList(res, NMCategory.class);
                mView.setCategory(list);
            }

            @Override
            public void onError(String msg) {
                // A fixed message replaces the server's msg.
                mView.showError("获取糯米信息失败");
            }
        }, weakReference.get());
    }
}
