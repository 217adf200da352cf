/*
 * Fetches the price detail for one purchase id and shows it in the view. The constructor keeps the
 * id and context and starts the request at once. getContent writes the id into a reusable
 * parameter map and sends it as JSON. The reply is parsed into PucharsePriceDtailM without a blank
 * check.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.PucharsePriceDtailM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchasePriceDetailContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;

public class PurchasePriceDetailPresenter extends SuperPresenter implements PurchasePriceDetailContract.Presenter{

    PurchasePriceDetailContract.View mView;
    String str_id;
    /**
     * Held as a plain reference, unlike the WeakReference used by the other presenters.
     */
    Context mContext;
    HashMap<String, String> params = new HashMap<>();

    public PurchasePriceDetailPresenter(PurchasePriceDetailContract.View view, Context context,String id) {
        this.mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        str_id = id;
        getContent(str_id);
    }


    @Override
    public void getContent(String id) {
        // The field map is reused, so each call overwrites the previous "id" rather than adding to
        // it.
        params.put("id", id);
        NetUtils.getPurchasePriceDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // There is no blank-body check here, so the parser receives the raw reply as it
                // came.
                PucharsePriceDtailM list = GsonUtil.CommonJson(res,PucharsePriceDtailM.class);
                mView.setContent(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },mContext, GsonUtil.GsonString(params));
    }

}
