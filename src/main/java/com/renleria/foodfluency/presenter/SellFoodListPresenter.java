/*
 * Loads the user's service entries of type 3 as a paged list into a view. The constructor sends no
 * request, so the view must call onRefresh or getContent first. Each request writes start, a size
 * of 10 and the type into the shared params map and posts it as JSON. The page is captured as a
 * string and compared with mPage, so only the latest page is applied. An empty or failed later
 * page moves mPage back.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.BuySellFoodM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SellFoodListContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class SellFoodListPresenter extends SuperPresenter implements SellFoodListContract.Presenter {

    SellFoodListContract.View mView;
    /**
     * Shared across requests; each call overwrites the values and serializes the map when that
     * request is sent.
     */
    HashMap<String, Object> params = new HashMap<>();
    /**
     * Starts at 0 by the field default, so a getContent before any refresh requests the first
     * page.
     */
    private int mPage;
    Context mContext;
    public SellFoodListPresenter(SellFoodListContract.View view, Context context) {
        mView= StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext=context;
    }

    @Override
    public void onRefresh() {
        mPage=0;
        requestData(mPage+"");
    }

    @Override
    public void getContent() {
        requestData(mPage+"");
    }
    private void requestData(final String page){
        params.put("start", page);
        params.put("size", "10");
        params.put("type", "3");
        NetUtils.getMyService(new HttpAsyncTask.PostFormCompleteListener()
        {
            @Override
            public void onSuccess(String res) {
                // The reply is parsed before the page check, so even replies that get dropped are
                // parsed.
                List<BuySellFoodM> list=GsonUtil.Common4JList(res,BuySellFoodM.class);
                if(!page.equals(mPage+"")){
                    return;
                }
                // Only a reply for the current page gets here, so mPage is the page that was sent.
                if(mPage==0){
                    mView.showContent(list);
                }else{
                    mView.showMoreContent(list);
                }
                // For example, page 2 comes back empty: showMoreContent receives it, mPage becomes
                // 1, and the next onLoadMore asks for page 2 again.
                if((list==null||list.size()==0)&&mPage!=0){
                    mPage--;
                }
            }

            @Override
            public void onError(String msg) {
                mView. showError(msg);
                // A failed later page steps mPage back, so the next onLoadMore retries that page.
                if(mPage!=0&&page.equals(mPage+"")){
                    mPage--;
                }
            }
        },GsonUtil.GsonString(params),mContext);
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
