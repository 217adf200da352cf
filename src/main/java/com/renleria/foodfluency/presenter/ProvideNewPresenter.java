/*
 * Drives a screen that shows a header block above a paged product list, fetching both over the
 * network and pushing the parsed results into the view. Construction fetches the header and then
 * runs onRefresh, which resets to page 0, starts a new generation and fetches the header and first
 * page again. onLoad advances mPage and fetches the next page. Each list request remembers the
 * page and generation it was sent with, so the reply replaces or appends correctly and replies
 * from before the latest refresh are dropped.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;
import android.util.Log;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ProvideNewContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ProvideNewPresenter extends SuperPresenter implements ProvideNewContract.Presenter{

    ProvideNewContract.View mView;
    /**
     * Held weakly, so every request passes weakReference.get(), which can be null once the context
     * has been collected.
     */
    private WeakReference<Context> weakReference;

    /**
     * Zero-based page index sent with a page size of 10; page 0 replaces the list and any higher
     * page appends to it.
     */
    private int mPage =0;

    /**
     * Bumped on every refresh so replies to requests sent before it can be told apart.
     */
    private int mGeneration = 0;


    HashMap<String, String> params = new HashMap<>();

    public ProvideNewPresenter(ProvideNewContract.View view, Context context) {
        this.mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<Context>(context);
        getHeader();
        onRefresh();
    }

    private void getContent() {
        // Copying both fields into finals lets onSuccess know which request it answers, even if
        // onLoad or onRefresh has changed the fields since.
        final int page = mPage;
        final int generation = mGeneration;
        NetUtils.getProvideHome1(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Example: onLoad sends page 1 in generation 1, then onRefresh moves to generation
                // 2; the late page-1 reply sees 1 != 2 and returns, so it cannot append to the
                // fresh list.
                if (generation != mGeneration) {
                    return;
                }
                if (TextUtil.isEmpty(res)) {
                    mView.showError("暂无数据");
                } else {
                    List<Product> list = GsonUtil.Common4JList(res, Product.class);

                    // The page is taken from when the request was sent.
                    if (page == 0) {
                        mView.setContent(list);
                    } else {
                        mView.setMoreContet(list);
                    }

                    // An empty page after page 0 means the end was reached, so mPage steps back;
                    // e.g. page 3 comes back empty, mPage drops to 2, and the next onLoad asks for
                    // 3 again.
                    if ((list == null || list.size() == 0) && page > 0) {
                        Log.d("onload", "mPage--");
                        mPage--;

                    }

                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get(), mPage, 10);
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        // Must run before getContent so the new request captures the bumped generation.
        mGeneration++;
        getHeader();
        getContent();
    }

    @Override
    public void getHeader() {
        HttpAsyncTask task = new HttpAsyncTask(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (TextUtil.isEmpty(res)) {
                    mView.showError("暂无数据");
                } else {
                    ProvideB provideB = GsonUtil.CommonJson(res, ProvideB.class);
                    mView.setHeader(provideB);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
        task.execute(URLConfig.getInstance().getProvide(), "");
    }

    @Override
    public void onLoad() {
        Log.d("onload", "mPage Start:" + mPage);
        // The page is advanced before fetching, so getContent reads the new value.
        mPage++;
        Log.d("onload", "mPage: End:" + mPage);
        getContent();
    }

}
