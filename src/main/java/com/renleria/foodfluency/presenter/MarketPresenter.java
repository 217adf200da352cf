/*
 * Loads the market home data and shows it in the view. An empty body becomes a fixed "no data"
 * error instead of being parsed. The constructor registers with the view and calls onRefresh,
 * which reruns the private getContent request. The Context is held weakly and passed to
 * NetUtils.getMarketHome on each call.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.MarketHomeModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.MarketContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;

public class MarketPresenter extends SuperPresenter implements MarketContract.Presenter {
    MarketContract.View mView;

    public MarketPresenter(MarketContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference=new WeakReference<Context>(context);
        onRefresh();
    }

    /**
     * Weak so a pending request does not keep the Context alive; if it has been collected, get()
     * returns null and that null is passed to NetUtils.
     */
    private WeakReference<Context> weakReference;



    private void getContent() {
        NetUtils.getMarketHome(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // The emptiness check runs before parsing, so an empty body is never handed to
                // Gson.
                if (TextUtil.isEmpty(jsonStr)){
                    mView.showError("暂无数据");
                }else {
                    MarketHomeModel homeModel = GsonUtil.CommonJson(jsonStr, MarketHomeModel.class);
                    mView.setContent(homeModel);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },weakReference.get());
    }

    @Override
    public void onRefresh() {
        getContent();
    }
}
