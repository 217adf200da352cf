/*
 * Loads a paged list of country-market records and pushes each page to the view. The first page
 * replaces the view's content and later pages are appended. The constructor registers with the
 * view and requests page 0 for id "0" right away. onRefresh resets the shared counter mPage and
 * onLoadMore advances it; both store the id and reach requestData through getContent. A reply for
 * a page that is no longer mPage is dropped, and an empty later page or an error steps mPage back.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.EmptyView;
import com.renleria.foodfluency.model.bean.CountryMarketB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.CountryMarketContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CountryMarketPresenter implements CountryMarketContract.Presenter {

    CountryMarketContract.View mView;
    int mPage=0;
    String id;
    public CountryMarketPresenter(CountryMarketContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference=new WeakReference<Context>(context);
        mView.setPresenter(this);
         id="0";
        onRefresh(id);
    }

    private WeakReference<Context> weakReference;



    @Override
    public void attachView(EmptyView view) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void getContent() {
        requestData(mPage+"");
    }

    private void requestData( final String page) {
        HttpAsyncTask task=new HttpAsyncTask(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                CountryMarketB marketB = GsonUtil.CommonJson(jsonStr, CountryMarketB.class);
                // A stale reply is ignored so it cannot overwrite the fresh first page: for
                // example, page "1" arriving after a refresh has reset mPage to 0.
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage==0){
                    mView.setContent(marketB);
                }else{
                    mView.showMoreContent(marketB);
                }
                // Undoes the onLoadMore increment: if page 2 comes back empty, mPage returns to 1,
                // so the next load-more asks for page 2 again.
                if ((marketB.getList()==null||marketB.getList().size()==0)&&mPage!=0){
                    mPage--;
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
                // The check keeps mPage from going below 0 when the failed request was the first
                // page.
                if (mPage>0){
                    mPage--;
                }
            }
        });
        HashMap<String,String> map=new HashMap<>();
        map.put("id",id);
        // "start" carries the page counter itself (0, 1, 2...), not a multiple of size.
        map.put("start",""+page);
        map.put("size","10");


        String jsonStr = GsonUtil.BeanToGsonStr(map);

        task.execute(URLConfig.getInstance().getCountryMarket(),jsonStr);

    }

    @Override
    public void onRefresh(String id) {
        mPage=0;
        this.id=id;
        getContent();
    }

    @Override
    public void onLoadMore(String id) {
        mPage++;
        this.id=id;
        getContent();
    }
}
