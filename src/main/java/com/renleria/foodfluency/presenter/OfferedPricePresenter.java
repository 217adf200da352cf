/*
 * Pages through the user's price entries with status "2", ten per request, through
 * NetUtils.getMinePrice. The constructor sends nothing, so the view must call onRefresh or
 * getContent to load page 0. mPage is shared by onRefresh, onLoadMore and the callbacks. The first
 * two set it before a request. The callbacks compare against it to drop stale replies and step it
 * back when a later page is empty or fails.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OfferedPriceContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class OfferedPricePresenter extends SuperPresenter implements OfferedPriceContract.Presenter {

    int mPage = 0;

    OfferedPriceContract.View mView;

    private WeakReference<Context> weakReference;

    public OfferedPricePresenter(OfferedPriceContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference=new WeakReference<>(context);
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

    /**
     * Shared across requests; status, start and size are overwritten each time.
     */
    HashMap<String, String> map = new HashMap<>();

    private void requestData(final String page) {
        map.put("status", "2");
        map.put("start", page + "");
        map.put("size", "10");

        NetUtils.getMinePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<MinePriceBean> list = GsonUtil.Common4JList(res, MinePriceBean.class);
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    // An empty first page is reported to the view as null. The return skips the
                    // rollback, which cannot apply at page 0 anyway.
                    if (list == null || list.size() == 0) {
                        mView.setContent(null);
                        return;
                    }
                    mView.setContent(list);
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
                // Keeps mPage from going below 0 when page 0 fails.
                if (mPage > 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, GsonUtil.BeanToGsonStr(map), weakReference.get());
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
