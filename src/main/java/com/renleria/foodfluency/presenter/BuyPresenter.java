/*
 * Loads a one-based paged list through HttpAsyncTask, posting page and size as JSON to the
 * getHotProvide address from URLConfig and parsing the reply as a Provide. The constructor binds
 * the view and refreshes at once; onRefresh asks for page 1 and loadMore for the next page. On
 * success, and only while the view is active, the page reported by the server becomes the current
 * page and decides whether the data replaces or extends the list.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;
import android.util.Log;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Provide;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.model.net.utils.ParamsUtils;
import com.renleria.foodfluency.presenter.contract.BuyContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyPresenter extends SuperPresenter implements BuyContract.Presenter {
    int page = 1;
    BuyContract.View mView;
    /**
     * Weak so this presenter does not hold the context alive; get() can return null, and that
     * value is passed on to HttpAsyncTask.
     */
    private WeakReference<Context> weakReference;
    public BuyPresenter(BuyContract.View view,Context context){
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
        onRefresh();
    }
    @Override
    public void onRefresh() {
        page = 1;
        requestBuy(page);
    }

    @Override
    public void requestBuy(int start) {
        L.d("BuyPresenter","start:"+start);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",start+"");
            jsonObject.put("size","10");
            jsonObject = ParamsUtils.getParams(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpAsyncTask task = new HttpAsyncTask(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res)  {
                if (mView.isActive()) {
                    Provide provide = GsonUtil.CommonJson(res,Provide.class);
                    // Replaces the local page with the server's, so later loadMore calls continue
                    // from the reply.
                    page = provide.getPage();
                    if (page == 1) {
                        mView.showContent(provide.getData());
                    }else {//追加操作
                        // An empty extra page steps back, e.g. 3 to 2, so the next loadMore
                        // retries 3.
                        if(provide.getData()==null||provide.getData().size()==0){
                            page--;
                        }
                        mView.showMoreContent(provide.getData());
                    }
                }

            }

            @Override
            public void onError(String msg) {
                if (page > 1) {
                    page--;
                }
                mView.showError(msg);
                mView.refreshFaild(msg);
            }
        });
        task.execute(URLConfig.getInstance().getHotProvide(),jsonObject);
    }

    @Override
    public void loadMore() {
        Log.d("BuyPresenter", "loadMore");
        // Pre-increments so the request and page agree; onError steps back when page is above 1.
        requestBuy(++page);
    }
}
