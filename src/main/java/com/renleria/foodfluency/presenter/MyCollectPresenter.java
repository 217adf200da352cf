/*
 * Pages a list of Product items into the view, ten at a time, through NetUtils.getMyCollect,
 * starting with page 0 as soon as the presenter is built. onRefresh resets mPage and onLoadMore
 * increments it; both end in requestData. The callback there replaces the list on page 0 and
 * appends on later pages. mPage is shared with the callbacks and is stepped back after a failed or
 * empty later page, so the next load-more retries that page.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.MyCollectContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MyCollectPresenter extends SuperPresenter implements MyCollectContract.Presenter {
    MyCollectContract.View mView;
    int mPage = 0;
    /**
     * Reused across requests; start and size are overwritten each time before the map is
     * serialized to JSON.
     */
    HashMap<String,String>map=new HashMap<>();
    private WeakReference<Context> weakReference;

    public MyCollectPresenter(MyCollectContract.View view, Context context) {
            mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
            mView.setPresenter(this);
        // The view, the presenter link and the weak reference are all set above, so the first
        // request has both the view and the context ready.
        onRefresh();
    }

    @Override
    public void onRefresh() {
            mPage = 0;
            getContent();
    }

    @Override
    public void getContent() {
            requestData(mPage + "");

    }
    private void requestData(final String page) {
            map.put("start", "" + page);
            map.put("size", "10");
        NetUtils.getMyCollect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Product>list=GsonUtil.Common4JList(res, Product.class);
                // Ignores a reply for a page other than the current one, e.g. a late page 1 reply
                // after a refresh has reset mPage to 0.
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    if (list == null || list.size() == 0) {
                        mView.setContent(null);
                        return;
                    }else{
                        mView.setContent(list);
                    }
                } else {
                    mView.showMoreContent(list);
                }
                // Steps a later page back when it came back empty, e.g. an empty page 2 leaves
                // mPage at 1.
                if ((list == null || list.size() == 0)&& mPage != 0) {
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
        },weakReference.get(), GsonUtil.BeanToGsonStr(map));
        }

    @Override
    public void onLoadMore() {
        mPage++;
            getContent();
    }
}
