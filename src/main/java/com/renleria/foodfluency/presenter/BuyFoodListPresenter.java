/*
 * Loads BuySellFoodM entries ten per page through NetUtils.getMyService. The constructor only
 * binds the view, so nothing loads until onRefresh or getContent is called. onRefresh resets mPage
 * to 0, and onLoadMore advances it before requesting. The callback ignores replies for a page
 * other than the current one, replaces the list on page 0 and appends later pages.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.BuySellFoodM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.BuyFoodListContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class BuyFoodListPresenter extends SuperPresenter implements BuyFoodListContract.Presenter {

    BuyFoodListContract.View mView;
    HashMap<String, Object> params = new HashMap<>();
    /**
     * Zero-based page sent as start; an empty later page or an error steps it back one.
     */
    private int mPage;
    Context mContext;
    public BuyFoodListPresenter(BuyFoodListContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        view.setPresenter(this);
        mContext = context;
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        requestData(mPage + "");
    }

    @Override
    public void getContent() {
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        params.put("start", page);
        params.put("size", "10");
        params.put("type", "2");
        NetUtils.getMyService(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<BuySellFoodM> list = GsonUtil.Common4JList(res, BuySellFoodM.class);
                // mPage may have changed while the request ran, e.g. a refresh after a load-more;
                // the reply is then dropped.
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    mView.showContent(list);
                } else {
                    mView.showMoreContent(list);
                }
                if (list == null || list.size() == 0) {
                    if (mPage != 0) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Page 0 is never stepped below, so a failed refresh keeps the index at 0.
                if (mPage != 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, GsonUtil.GsonString(params), mContext);
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }
}
