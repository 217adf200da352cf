/*
 * Pages through the user's purchases with status "2", ten per page, and shows them in the view.
 * The constructor only registers with the view, so nothing loads until onRefresh or onLoadMore is
 * called. onRefresh resets to page 0 and onLoadMore advances one page. A reply is applied only if
 * its page still equals mPage, and mPage steps back whenever a load-more returns nothing or fails.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchaseEndContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class PurchaseEndPresenter extends SuperPresenter implements PurchaseEndContract.Presenter {
    PurchaseEndContract.View mView;
    /**
     * Zero-based page index that is sent as "start"; page 0 replaces the list and later pages
     * append to it.
     */
    int mPage = 0;
    private WeakReference<Context> weakReference;

    public PurchaseEndPresenter(PurchaseEndContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<Context>(context);
        mView.setPresenter(this);

    }

    private void getContent() {
        // The page is sent as a string, and the reply compares it with mPage the same way.
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "2");
        map.put("start", "" + page);
        map.put("size", "10");
        String jsonStr = GsonUtil.BeanToGsonStr(map);
        NetUtils.getMinePurchase(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Example: onLoadMore sends "1", then onRefresh sets mPage to 0; the reply for "1"
                // no longer matches "0" and is ignored.
                if (!page.equals(mPage + "")) {
                    return;
                }
                // A literal "null" body is treated as empty, and a load-more page is stepped back.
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

                    // Example: page 2 returns an empty list, so mPage goes back to 1 and the next
                    // onLoadMore requests 2 again.
                    if ((list == null || list.size() == 0) && mPage != 0) {
                        mPage--;
                    }

                }
            }

            @Override
            public void onError(String msg) {
                // A failed load-more gives its page back, so a retry asks for the same page; page
                // 0 never goes negative.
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
        // Incremented before the request so that getContent sends the new page.
        mPage++;
        getContent();
    }
}
