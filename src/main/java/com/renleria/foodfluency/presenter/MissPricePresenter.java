/*
 * Pages a list of MinePriceBean items into the view, ten at a time. onRefresh resets to page 0 and
 * onLoadMore moves to the next page; both go through getContent and requestData, whose callback
 * either replaces the list or appends to it. The page counter mPage is shared between the calls
 * and the callbacks. It is stepped back when a later page fails or comes back empty, so the next
 * load-more asks for the same page again. The constructor only binds the view, so nothing loads
 * until onRefresh is called.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.MissPriceContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MissPricePresenter extends SuperPresenter implements MissPriceContract.Presenter {
    MissPriceContract.View mView;
    int mPage = 0;
    /**
     * Reused for every request; each call overwrites the same three keys before the map is
     * serialized to JSON.
     */
    HashMap<String,String>map=new HashMap<>();
    private WeakReference<Context> weakReference;

    public MissPricePresenter(MissPriceContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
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
        map.put("status", "3");
        map.put("start", "" + page);
        map.put("size", "10");
        NetUtils.getMinePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<MinePriceBean>list = GsonUtil.Common4JList(res, MinePriceBean.class);
                // Drops a reply whose page no longer matches mPage, e.g. a page 2 reply that
                // arrives after onRefresh has set mPage back to 0.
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
                // An empty first page has already returned above, so this only steps back later
                // pages: an empty page 3 puts mPage back to 2.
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
        }, GsonUtil.BeanToGsonStr(map),weakReference.get());
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
