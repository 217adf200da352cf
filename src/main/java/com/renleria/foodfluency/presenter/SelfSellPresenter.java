/*
 * Drives a screen of sell listings plus an ad strip. The constructor fires two independent
 * requests: page 0 of the listing without filters, and the ads. Listing paging works through
 * mPage: onRefresh resets it to 0 and onLoad increments it, both forward a filter map, and each
 * reply is checked against the page it was sent for so stale ones are dropped. Ads are fetched by
 * requestAds, which getAds also calls, and never touch mPage.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SelfSellContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;
import java.util.List;

public class SelfSellPresenter extends SuperPresenter implements SelfSellContract.Presenter {
    SelfSellContract.View mView;
    Context mContext;
    /**
     * Last requested listing page, shared by both the success and the error callbacks of
     * requestData.
     */
    private int mPage=0;
    public SelfSellPresenter(SelfSellContract.View view, Context context) {
        mView= StringUtils.checkNotNull(view);
        mContext=context;
        mView.setPresenter(this);
        requestData(mPage,null);
        requestAds();
    }

    private void requestData(final int page,HashMap<String,String> map){
        String categoryId = null;
        String placeId = null;
        if (map != null) {
            // With a null map both filters stay null, so the listing is requested unfiltered; the
            // originCode entry becomes the place argument.
            categoryId = map.get("categoryId");
            placeId = map.get("originCode");
        }
        NetUtils.getSelfSellHome(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if(page!=mPage){
                    return;
                }
                // An empty reply body shows a fixed error on any page and leaves mPage unchanged,
                // unlike an empty parsed list below.
                if(TextUtil.isEmpty(res)){
                    mView.showError("暂无数据");
                }else{
                    List<Product> list=GsonUtil.Common4JList(res,Product.class);
                    if(mPage==0){
                        mView.showContent(list);
                    }else{
                        mView.showMoreContent(list);
                    }
                    // For example, onLoad raises mPage to 1 and the reply holds no products:
                    // showMoreContent receives the empty list, mPage returns to 0, and the next
                    // onLoad requests page 1 again.
                    if((list==null||list.size()==0)&&mPage>0){
                        mPage--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
                // A failed later page steps mPage back, so scrolling again requests the same page.
                if(page>0&&mPage==page){
                    mPage--;
                }
            }
        },mContext, page,10,categoryId,placeId);
    }
    /**
     * An empty ad reply and a failed ad request both reach showAds as null. There is no page check
     * because ads are not paged.
     */
    private void requestAds(){
        NetUtils.getSelfAds(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if(TextUtil.isEmpty(res)){
                    mView.showAds(null);
                }else{
                    List<ProvideAdB> list=GsonUtil.Common4JList(res,ProvideAdB.class);
                    mView.showAds(list);
                }
            }
            @Override
            public void onError(String msg) {
                mView.showAds(null);
            }
        },mContext);
    }

    @Override
    public void onRefresh(HashMap<String, String> map) {
        mPage=0;
        requestData(mPage,map);
        
    }

    @Override
    public void onLoad(HashMap<String, String> map) {
        mPage++;
        requestData(mPage,map);
    }

    @Override
    public void getAds() {
         // Reloads only the ads; the listing and mPage are untouched.
         requestAds();
    }
}
