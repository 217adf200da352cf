/*
 * Loads a paged purchase listing, optionally filtered by category and origin, into a view. The
 * constructor sends page 0 with no filters. onRefresh resets mPage to 0 and onLoad increments it,
 * and both pass the caller's filter map to requestData. requestData captures the page it sends so
 * that stale replies are dropped; page 0 replaces the view's content and later pages append. mPage
 * steps back after an empty or failed later page, so the next onLoad asks for that page again.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.SelfBuyModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SelfBuyContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class SelfBuyPresenter extends SuperPresenter implements SelfBuyContract.Presenter {

    SelfBuyContract.View mView;
    Context mContext;
    /**
     * Index of the last page requested. It starts at 0, and the step-backs below only lower it
     * while it is above 0, so they never take it below 0.
     */
    private int mPage=0;
    public SelfBuyPresenter(SelfBuyContract.View view, Context context) {
        mView= StringUtils.checkNotNull(view);
        mContext=context;
        mView.setPresenter(this);
        requestData(mPage,null);
    }

    /**
     * page is what gets sent. A success reply whose page is no longer mPage (a refresh came in
     * between) is dropped.
     */
    private void requestData(final int page,HashMap<String,String> map){
        // Both filters stay null for the constructor's first request and for any call with a null
        // map. The map's originCode entry is sent as the place argument.
        String categoryId = null;
        String placeId = null;
        if (map != null) {
            categoryId = map.get("categoryId");
            placeId = map.get("originCode");
        }
        NetUtils.getSelfBuy(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if(page!=mPage){
                    return;
                }
                // An empty reply and a reply that parses to null both show the same fixed error
                // instead of content, and mPage is left unchanged.
                if(TextUtil.isEmpty(res)){
                    mView.showError("暂无数据");
                }else{
                    SelfBuyModel model=GsonUtil.CommonJson(res, SelfBuyModel.class);
                    if(model==null){
                        mView.showError("暂无数据");
                    }else
                    {                    
                        if(mPage==0){
                            mView.showContent(model);
                        }else{
                            mView.showMoreContent(model);
                        }
                        // An empty purchase list on a later page means there is no more data. For
                        // example, onLoad moves mPage from 2 to 3 and page 3 comes back empty, so
                        // mPage returns to 2 and the next onLoad asks for 3 again.
                        if((model.getPurchase()==null||model.getPurchase().size()==0)&&mPage>0){
                            mPage--;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
                // A failed later page steps mPage back, so the next onLoad requests the same page.
                if(page>0&&mPage==page){
                    mPage--;
                }
            }
        },mContext, page,10,categoryId,placeId);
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
}
