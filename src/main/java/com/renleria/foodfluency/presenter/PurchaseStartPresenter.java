/*
 * Loads pages of the user's purchase records with status 1, ten per page, and hands them to a list
 * view. onRefresh resets mPage to 0 and onLoadMore advances it, and both reach requestData through
 * getContent, which posts the page, status and size as JSON via NetUtils.getMinePurchase. The
 * reply callback reads mPage again, so mPage is state shared between the triggers and the
 * asynchronous reply. Page 0 replaces the list, a later page is appended, and a failed or empty
 * later page rolls mPage back by one.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchaseStartContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PurchaseStartPresenter extends SuperPresenter implements PurchaseStartContract.Presenter {
    PurchaseStartContract.View mView;
    /**
     * Zero-based index of the page last asked for. Only onRefresh, onLoadMore and the step-backs
     * in the reply callback change it. It never drops below 0 because each step-back checks mPage
     * != 0 first.
     */
    int mPage = 0;
    /**
     * Held weakly so the presenter does not keep the context alive. get() is read when each
     * request is sent and may return null once the context has been collected.
     */
    private WeakReference<Context> weakReference;

    public PurchaseStartPresenter(PurchaseStartContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
    }

    private void getContent() {
        requestData(mPage + "");
    }


    /**
     * A reply whose page is no longer mPage (a refresh came in between) is dropped, so a late page
     * never replaces the list.
     */
    private void requestData(final String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("start", page + "");
        map.put("size", "10");
        String jsonStr = GsonUtil.BeanToGsonStr(map);
        NetUtils.getMinePurchase(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (!page.equals(mPage + "")) {
                    return;
                }
                // An empty body or the literal text "null" goes to showError, and a load-more
                // page is stepped back.
                if (TextUtil.isEmpty(res) || res.equals("null")) {
                    if (mPage != 0) {
                        mPage--;
                    }
                    mView.showError("暂无数据");
                } else {
                    List<PurchaseBean> list = GsonUtil.Common4JList(res, PurchaseBean.class);
                    if (mPage == 0) {
                        mView.showContent(list);
                    } else {
                        mView.showMoreContent(list);
                    }
                    // No more data: step back so the next load-more asks for the same page again
                    if (list == null || list.size() == 0) {
                        if (mPage != 0) {
                            mPage--;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Example: with mPage at 2, onLoadMore makes it 3 and sends start "3". If that
                // fails, mPage returns to 2, so the next onLoadMore asks for "3" again.
                if (mPage != 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, jsonStr, weakReference.get());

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
