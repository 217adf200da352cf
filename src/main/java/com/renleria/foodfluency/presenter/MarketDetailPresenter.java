/*
 * Fetches the detail record for one market id and passes the parsed MarketDetailB to the view, or
 * the error message on failure. The constructor holds the Context weakly, registers with the view
 * and starts the request for the given id at once.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.MarketDetailB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.MarketDetailContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;

public class MarketDetailPresenter extends SuperPresenter implements MarketDetailContract.Presenter {
    MarketDetailContract.View mView;

    /**
     * get() returns null once the Context has been collected, and that null is what NetUtils then
     * receives.
     */
    private WeakReference<Context> weakReference;
    public MarketDetailPresenter(MarketDetailContract.View view, String id, Context context) {
        weakReference =new WeakReference<Context>(context);
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        getContent(id);
    }

    @Override
    public void getContent(String id) {
        NetUtils.getMarketDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // Unlike the other presenters here, the body goes to Gson without an emptiness
                // check, and the parse result is passed to the view as it is.
                MarketDetailB detailB = GsonUtil.CommonJson(jsonStr, MarketDetailB.class);
                mView.setContent(detailB);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },id,weakReference.get());
    }
}
