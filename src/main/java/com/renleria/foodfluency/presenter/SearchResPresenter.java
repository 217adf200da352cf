/*
 * Runs a paged product search for one fixed query string and feeds the results to a view.
 * onRefresh resets mPage to 0 and onLoadMore advances it, and both go through getContent into
 * requestData, which posts start, a page size of 10 and the query to the search call. Replies for
 * a page other than the current mPage are dropped. Page 0 replaces the view's list and later pages
 * append to it. An empty or failed later page steps mPage back, so the same page is asked for next
 * time.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SearchResContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class SearchResPresenter extends SuperPresenter implements SearchResContract.Presenter {

     SearchResContract.View mView;
    int mPage=0;
    /**
     * One map is reused by every request. Each call overwrites start, size and str and serializes
     * the map when the request is made, so each request carries the values current at that moment.
     */
    HashMap<String, String> map = new HashMap<>();
    private String str_content;
    /**
     * The context is held weakly and read again each time a request is sent.
     */
    private WeakReference<Context> weakReference;

     public SearchResPresenter(SearchResContract.View view, Context context, String str_content) {
         mView= StringUtils.checkNotNull(view);
         this.weakReference = new WeakReference<>(context);
         mView.setPresenter(this);
         this.str_content = str_content;
         // Construction already requests the first page, so setPresenter has run on the view
         // before any reply can reach it.
         onRefresh();
    }



    @Override
    public void onRefresh() {
        mPage=0;
        getContent();

    }

    @Override
    public void getContent() {
        requestData(mPage+"");
    }
    private void requestData(final String page){
        map.put("start", page + "");
        map.put("size", "10");
        map.put("str", str_content);
        NetUtils.getSearch(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Product> list=GsonUtil.Common4JList(res, Product.class);
                // page is the string captured when the request was sent. For example, a load-more
                // sends "1", then a refresh resets mPage to 0 before the reply arrives; "1" does
                // not equal "0", so that reply is ignored.
                if(!page.equals(mPage+"")){
                    return;
                }
                if(mPage==0){
                    // An empty first page reaches the view as null rather than as an empty list.
                    if(list==null||list.size()==0){
                        mView.setContent(null);
                    }else
                    mView.setContent(list);
                }else{             
                    mView.showMoreContent(list);
                }
                if((list==null||list.size()==0)&&mPage!=0){
                    mPage--;
                }
            }
            @Override
            public void onError(String msg) {
                // On failure, mPage steps back whenever it is above 0; the failed page is not
                // compared with mPage here.
                if (mPage > 0) {
                    mPage--;
                }
                mView.showError(msg);

            }
        }, weakReference.get(),GsonUtil.BeanToGsonStr(map));

    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }

}
