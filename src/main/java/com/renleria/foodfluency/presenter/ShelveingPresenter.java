/*
 * Loads the user's provide listings with status 1, page by page, into a view. Instead of going
 * through NetUtils, requestData builds an HttpAsyncTask itself, attaches the reply listener and
 * then executes it against the provide URL with a JSON body of status, start and a size of 10. The
 * constructor calls onRefresh, so page 0 is requested at once; onLoadMore increments mPage and
 * then calls getContent. Stale replies are dropped by comparing the captured page string with
 * mPage.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ShelveingContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ShelveingPresenter extends SuperPresenter implements ShelveingContract.Presenter {
    ShelveingContract.View mView;
    int mPage = 0;
    private WeakReference<Context> weakReference;

    public ShelveingPresenter(ShelveingContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<>(context);
        onRefresh();
    }

    private void getContent() {
        requestData(mPage + "");
    }

    private void requestData(final String page) {

        // A new task is built for each request, using the context read from the weak reference at
        // this moment.
        HttpAsyncTask task = new HttpAsyncTask(weakReference.get());
        // The listener is attached before execute, so it is in place before the task can deliver a
        // result.
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Product> list = GsonUtil.Common4JList(res, Product.class);
                if (!page.equals(mPage + "")) {
                    return;
                }

                if (mPage == 0) {
                    // An empty first page reaches the view as null.
                    if (list == null || list.size() == 0) {
                        mView.showContent(null);
                    } else
                        mView.showContent(list);


                } else
                    mView.showMoreContent(list);
                if ((list == null || list.size() == 0) && mPage != 0) {
                    mPage--;

                }
            }

            @Override
            public void onError(String msg) {
                // On failure, mPage steps back whenever it is above 0, without checking which page
                // failed.
                if (mPage > 0) {
                    mPage--;
                }
                mView.showError(msg);

            }
        });

        // A local map is built for each request, so requests do not share parameters; status is
        // always "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("start", page + "");
        map.put("size", "10");
        String jsonStr = GsonUtil.BeanToGsonStr(map);
        task.execute(URLConfig.getInstance().getMyProvide(), jsonStr);
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        getContent();
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
