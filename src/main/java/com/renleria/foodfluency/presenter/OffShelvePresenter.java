/*
 * Pages ShelveingB items ten at a time with status 3, building the HTTP task itself instead of
 * going through NetUtils. Each request creates a new HttpAsyncTask, attaches the callback, and
 * executes it with the URL from URLConfig.getMyProvide and a JSON body. onRefresh resets mPage to
 * 0 and onLoadMore increments it; nothing loads until one of them is called. The callback drops
 * replies for any page other than the current one and steps mPage back after a failed or empty
 * later page.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OffShelveContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class OffShelvePresenter extends SuperPresenter implements OffShelveContract.Presenter {
    OffShelveContract.View mView;
    private WeakReference<Context> weakReference;

    public OffShelvePresenter(OffShelveContract.View view, Context weakReference) {
        mView = StringUtils.checkNotNull(view);
        this.weakReference = new WeakReference<>(weakReference);
        mView.setPresenter(this);
    }

    int mPage = 0;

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

    private void getContent() {
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        // A new task is made for each call, and the listener is attached before execute below, so
        // it is in place when the request starts.
        HttpAsyncTask task = new HttpAsyncTask<>(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<ShelveingB> list = GsonUtil.Common4JList(res, ShelveingB.class);
                // Drops a reply for a page that is no longer current, e.g. a page 1 reply that
                // lands after onRefresh has reset mPage to 0.
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    if (list == null || list.size() == 0) {
                        mView.showContent(null);
                        return;
                    } else {
                        mView.showContent(list);
                    }
                } else {
                    mView.showMoreContent(list);
                }
                // An empty later page puts mPage back by one, e.g. from 2 to 1, so the next
                // load-more asks for page 2 again.
                if ((list == null || list.size() == 0) && mPage != 0) {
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
        });
        // Built fresh for every request rather than shared; start carries the page as text, e.g.
        // "2" after two load-mores following a refresh.
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "3");
        map.put("start", "" + page);
        map.put("size", "10");
        String jsonStr = GsonUtil.BeanToGsonStr(map);
        task.execute(URLConfig.getInstance().getMyProvide(), jsonStr);

    }
}
