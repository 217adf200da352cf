/*
 * Loads the purchase home model and passes it to the view both as the main content and as its
 * header-ad section. The constructor registers with the view and then calls onRefresh, which
 * resets mPage and sends a single request with no paging parameters. A blank reply shows an error,
 * and otherwise the body is parsed into PurchaseModel.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchaseNewContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PurchaseNewPresenter extends SuperPresenter implements PurchaseNewContract.Presenter{


    PurchaseNewContract.View mView;
    private WeakReference<Context> weakReference;

    /**
     * Reset to 0 by onRefresh; getContent does not read it.
     */
    private int mPage =0;


    HashMap<String, String> params = new HashMap<>();

    public PurchaseNewPresenter(PurchaseNewContract.View view, Context context) {
        this.mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<Context>(context);
        onRefresh();
    }

    private void getContent() {
        NetUtils.getPurchase(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // A blank body becomes an error message and is never parsed.
                if (TextUtil.isEmpty(res)) {
                    mView.showError("暂无数据");
                } else {
                    PurchaseModel model = GsonUtil.CommonJson(res, PurchaseModel.class);
                    if (mView != null) {
                        mView.setContent(model);
                        // The header ad comes from the head part of the same model, so one request
                        // feeds both view calls.
                        mView.setHeaderAd(model.getHead());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // The view is null-checked here as on the success path before the error is shown.
                if (mView != null) {
                    mView.showError(msg);
                }

            }
        }, weakReference.get());
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        getContent();
    }
}
