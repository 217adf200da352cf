/*
 * Loads a paged price-tracking model into a view. The constructor requests the current page, 0,
 * through getContent. onRefresh resets mPage to 0, onLoadMore increments it first, and requestData
 * writes start and a size of 10 into the shared params map and posts it as JSON. Each reply is
 * parsed into TracePriceModel; page 0 replaces the content and later pages append through
 * showMoreContent. Replies are not matched to the page they were sent for: each one is applied
 * against the current mPage.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.TracePriceModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.TracePriceContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;

public class TracePricePresenter extends SuperPresenter implements TracePriceContract.Presenter {

    TracePriceContract.View mView;
    /**
     * Shared across requests; start and size are overwritten and serialized on each call.
     */
    HashMap<String, String> params = new HashMap<>();
    private int mPage=0;
    Context mContext;
    public TracePricePresenter(TracePriceContract.View view, Context context) {
        mView= StringUtils.checkNotNull(view);
       mView.setPresenter(this);
        this.mContext=context;
        getContent(context);
    }

    @Override
    public void onRefresh() {
        mPage=0;
        requestData(mPage+"");

    }
    private void requestData(final String page){
        params.put("start", page);
        params.put("size", "10");
        NetUtils.getTracePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                TracePriceModel model= GsonUtil.CommonJson(res,TracePriceModel.class);
                // When CommonJson returns null, the view receives null through showContent
                // whatever the page, and a later page is stepped back.
                if(model==null){
                    if(mView!=null)
                     mView.showContent(model);
                    if(mPage>0){
                        mPage--;
                    }
                }else{
                    if(mPage==0){
                        if(mView!=null)
                         mView.showContent(model);
                    }else{
                        if(mView!=null)
                         mView.showMoreContent(model);
                    }
                    // A model with a null or empty list on a later page steps mPage back. For
                    // example, an empty page 2 sets mPage to 1, so the next onLoadMore asks for
                    // page 2 again.
                    if((model.getList()==null||model.getList().size()==0)&&mPage>0){
                        mPage--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
                // On failure, any page above 0 steps back by one.
                if(mPage>0){
                    mPage--;
                }
            }
        },GsonUtil.GsonString(params),mContext);
    }
    @Override
    public void getContent(Context context) {
        // The context argument is unused; requests go with the stored mContext.
        requestData(mPage+"");

    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent(mContext);
    }
}
