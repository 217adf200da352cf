/*
 * Pages through the user's provide entries with status "2", ten per request. It builds its own
 * HttpAsyncTask against URLConfig's getMyProvide address rather than going through NetUtils. The
 * constructor sends nothing. The view starts loading with onRefresh and extends the list with
 * onLoadMore, and both set mPage before the shared getContent runs. Replies are matched to mPage
 * by the page string captured in requestData.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PauseContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PausePresenter extends SuperPresenter implements PauseContract.Presenter {

    PauseContract.View mView;

    int mPage = 0;

    private WeakReference<Context> weakReference;


    public PausePresenter(PauseContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
    }

    private void getContent() {
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        // A new task is created per request. The weakly held context may already be null when
        // get() is called.
        HttpAsyncTask task = new HttpAsyncTask<>(weakReference.get());
        // The listener is attached before execute runs at the end of this method, so the task has
        // it before the request starts.
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<ShelveingB> list = GsonUtil.Common4JList(res, ShelveingB.class);
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    if (list == null || list.size() == 0) {
                        mView.showContent(null);
                        return;
                    }
                    mView.showContent(list);
                } else {
                    mView.showMoreContent(list);
                }
                if ((list == null || list.size() == 0)
                        && mPage != 0) {
                    mPage--;
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
                // The error is shown first, then a failed later page undoes its increment, for
                // example from 2 back to 1.
                if (mPage != 0) {
                    mPage--;
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "2");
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
