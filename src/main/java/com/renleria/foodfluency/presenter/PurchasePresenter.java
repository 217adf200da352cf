/*
 * Loads the purchase model and gives it to the view as content, with no paging. The constructor
 * stores the view and context, registers with the view and then calls onRefresh. onRefresh only
 * forwards to getContent, so the two always send the same request. A blank reply or a failure is
 * shown with showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchaseContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;

public class PurchasePresenter extends SuperPresenter implements PurchaseContract.Presenter {

    PurchaseContract.View mView;
    private WeakReference<Context> weakReference;

    public PurchasePresenter(PurchaseContract.View view, Context context) {
        this.mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<Context>(context);
        // Registration happens before onRefresh, so the view knows its presenter before any reply
        // can arrive.
        mView.setPresenter(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getContent();
    }

    @Override
    public void getContent() {
        NetUtils.getPurchase(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // A blank body is reported as "暂无数据" and is never parsed.
                if (TextUtil.isEmpty(res)) {
                    mView.showError("暂无数据");
                } else {
                    PurchaseModel model = GsonUtil.CommonJson(res, PurchaseModel.class);
                    mView.setContent(model);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get());
    }
}
