/*
 * Pages through the user's price entries with status "1", ten per request, through
 * NetUtils.getMinePrice. The constructor calls onRefresh, so page 0 is requested as soon as the
 * presenter exists. onLoadMore bumps mPage before requesting. The callbacks roll it back when a
 * later page fails or returns nothing, so a retry asks for the same index.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OfferingPriceContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class OfferingPricePresenter extends SuperPresenter implements OfferingPriceContract.Presenter {

    int mPage = 0;

    OfferingPriceContract.View mView;

    private WeakReference<Context> weakReference;

    public OfferingPricePresenter(OfferingPriceContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
        onRefresh();

    }

    @Override
    public void onRefresh() {
        mPage = 0;
        getContent();
    }


    /**
     * Reused by every request; its values are replaced, never cleared, before serialization.
     */
    HashMap<String, String> map = new HashMap<>();


    private void requestData(final String page) {
        map.put("status", "1");
        map.put("start", page + "");
        map.put("size", "10");
        NetUtils.getMinePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<MinePriceBean> list = GsonUtil.Common4JList(res, MinePriceBean.class);
                // The page string captured at send time must still equal mPage. For example, a
                // reply for page "2" that arrives after a refresh has reset mPage to 0 is
                // discarded.
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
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
                    // For example, load-more moved mPage from 1 to 2 and page 2 came back empty,
                    // so mPage returns to 1.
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
        }, GsonUtil.BeanToGsonStr(map), weakReference.get());
    }

    @Override
    public void getContent() {

        requestData(mPage + "");
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
