/*
 * Loads a paged company list, the address hierarchy and the company-type list for a
 * company-listing view. onRefresh resets the page counter and onLoadMore advances it. Both end in
 * requestData, which writes the page into the caller's params map, serializes the map to JSON and
 * posts it. The response then either replaces the view's list (page 0) or is appended to it. The
 * counter is shared across calls and is stepped back when a later page comes back empty or fails.
 * Addresses come from CityCache when it has data, otherwise from the network, and are then grouped
 * by parent code.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.BaseAddressB;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.viewmodel.PriorCompanyModel;
import com.renleria.foodfluency.model.cache.file.CityCache;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.PriorCmpanyContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriorCompanyPresenter extends SuperPresenter implements PriorCmpanyContract.Presenter{
    PriorCmpanyContract.View mView;
    private WeakReference<Context> weakReference;

    /**
     * The first load requests type "2" at page 0. The view is bound before the request starts.
     */
    public PriorCompanyPresenter(PriorCmpanyContract.View mView, Context context) {
        this.mView = StringUtils.checkNotNull(mView);
        HashMap<String,Object> params = new HashMap<>();
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
        params.put("type","2");
        onRefresh(params);
    }

    @Override
    public void onRefresh(HashMap<String, Object> params) {
        mPage = 0;
        getContent(params);
    }
/**
 * Zero-based page index shared by every list request. It is sent as the "start" value, with a
 * fixed size of "10".
 */
int mPage = 0;
    /**
     * Mutates params in place. start and size overwrite any earlier values, so a map reused by the
     * caller carries the latest page number.
     */
    private void requestData(HashMap<String,Object> params){
        params.put("start",""+mPage);
        params.put("size","10");
        NetUtils.getPriorCompanyList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // An empty body or the literal text "null" counts as no data. On page 0 the view's
                // list is set to null. On a later page, null is sent as "more content" and the
                // counter steps back.
                if(TextUtil.isEmpty(res) || res.equals("null")){
                    if(mPage == 0){
                        mView.setContent(null);
                    }else{
                        mView.showMoreContent(null);
                        mPage--;
                    }
                }else{
                    List<PriorCompanyModel> models = GsonUtil.Common4JList(res,PriorCompanyModel.class);
                    if(models == null){
                        if(mPage == 0){
                            mView.setContent(null);
                        }else{
                            mView.showMoreContent(null);
                            mPage--;
                        }
                    }else{
                        if(mPage == 0){
                            mView.setContent(models);
                        }else{
                            mView.showMoreContent(models);
                        }
                        // Example: onLoadMore moves mPage from 1 to 2. If page 2 parses to an
                        // empty list, nothing is appended and mPage returns to 1, so the next
                        // onLoadMore asks for page 2 again.
                        if((models == null || models.size() == 0)&& mPage != 0 ){
                            mPage--;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Undoes the increment from onLoadMore when the request fails. Page 0 is never
                // lowered below zero.
                if(mPage > 0 ){
                    mPage--;
                }
                mView.showError(msg);
            }
        },GsonUtil.BeanToGsonStr(params),weakReference.get());
    }
    @Override
    public void getContent(HashMap<String,Object> params) {
        requestData(params);
    }

    @Override
    public void onLoadMore(HashMap<String,Object> params) {
        // The counter is raised before the request, so the request asks for the new page.
        // requestData undoes the increment if that page is empty or fails.
        mPage++;
        getContent(params);
    }

    /**
     * Groups the flat address lists by parent code into two maps: province code to its cities, and
     * city code to its counties. A child whose parent code has no map entry is dropped. The
     * placeholder with code -999 is inserted at index 0 of the list returned by getChina after
     * grouping, so that placeholder has no children.
     */
    private void setAddrData(BaseAddressB baseAddressB){
        List<AddressB> china = baseAddressB.getChina();
        Map<Integer, List<AddressB>> areaByProvince = new HashMap<>();
        for(int i = 0;i<china.size();i++){
            List<AddressB> addressBList = new ArrayList<>();
            L.d("ProvideHomePresenter"," code:"+china.get(i).getCode());
            areaByProvince.put(china.get(i).getCode(),addressBList);
        }
        List<AddressB> city = baseAddressB.getCity();
        for(int i = 0;i<city.size();i++){
            if(areaByProvince.get(city.get(i).getParentCode()) != null){
                areaByProvince.get(city.get(i).getParentCode()).add(city.get(i));
            }
        }
        Map<Integer, List<AddressB>> areaByCity= new HashMap<>();
        for(int i = 0;i<city.size();i++){
            List<AddressB> list = new ArrayList<>();
            areaByCity.put(baseAddressB.getCity().get(i).getCode(),list);
        }
        List<AddressB> county = baseAddressB.getCounty();
        for(int i = 0;i<county.size();i++){
            if(areaByCity.get(county.get(i).getParentCode()) != null)
                areaByCity.get(county.get(i).getParentCode()).add(county.get(i));
        }
        AddressB addressB = new AddressB();
        addressB.setName("全部");
        addressB.setCode(-999);
        china.add(0,addressB);
        mView.setPlace(china,areaByProvince,areaByCity);
    }

    @Override
    public void requestAddres() {
        // With cached address data, neither the progress dialog nor the network request is used.
        if(CityCache.getData(weakReference.get()) != null){
            setAddrData(CityCache.getData(weakReference.get()));
        }else{
            DialogUtils.showProgressDialog(weakReference.get());
            HttpAsyncTask task = new HttpAsyncTask(weakReference.get());
            task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    BaseAddressB baseAddressB = GsonUtil.CommonJson(res,BaseAddressB.class);
                    // The dialog is closed before the null check, so it also closes when the body
                    // fails to parse. An unparsable body then returns without caching anything or
                    // notifying the view.
                    DialogUtils.canceDialog();
                    if (baseAddressB == null) {
                        return;
                    }
                    // The raw text is cached only after it parses, so later calls take the cache
                    // branch.
                    CityCache.setData(weakReference.get(),res);
                    setAddrData(baseAddressB);
                }

                @Override
                public void onError(String msg) {
                    DialogUtils.canceDialog();
                    mView.showError(msg);
                }
            });
            // The area request goes straight through HttpAsyncTask with the configured
            // country-area URL and null as the second argument.
            task.execute(URLConfig.getInstance().getCountryArea(),null);
        }
    }

    @Override
    public void getCompanyType() {
        // Sends an empty string as the request argument. The error callback is empty, so on
        // failure the view receives nothing.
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
}
