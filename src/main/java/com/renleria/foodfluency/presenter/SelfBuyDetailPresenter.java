/*
 * Loads the detail of one purchase entry, identified by an id and a type, and hands it to a view.
 * The constructor wraps both values in a parameter map and calls getContent at once, which
 * serializes the map to JSON and posts it. An empty reply is reported through showError with a
 * fixed message; otherwise the reply is parsed into PurchaseDetailM and passed to setCotent.
 * cancelAllRequest lets the view stop requests through OkHttpUtils.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseDetailM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.okhttp.OkHttpUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SelfBuyDetailContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SelfBuyDetailPresenter extends SuperPresenter implements SelfBuyDetailContract.Presenter {

    SelfBuyDetailContract.View mView;
    /**
     * Weak hold on the context, read again at the moment the request is sent.
     */
    private WeakReference<Context> weakReference;

    public SelfBuyDetailPresenter(SelfBuyDetailContract.View view, String id, String type, Context context) {
        this.mView= StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<>(context);
        HashMap<String ,Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        // The request starts inside the constructor, after setPresenter, so the view already has
        // its presenter when the reply arrives.
        getContent(map);
    }

    @Override
    public void getContent(HashMap<String, Object> params) {
        NetUtils.getPurchaseDetail(new HttpAsyncTask.PostFormCompleteListener()
        {
            @Override
            public void onSuccess(String res) {
                // Only a non-empty reply is parsed; an empty one never reaches GsonUtil.
                if(TextUtil.isEmpty(res)){
                    mView.showError("没有数据");
                }else{
                    PurchaseDetailM model=GsonUtil.CommonJson(res, PurchaseDetailM.class);
                    mView.setCotent(model);
                }
            }

            @Override
            public void onError(String msg) {
                    mView.showError(msg);
            }
        }, GsonUtil.BeanToGsonStr(params), weakReference.get());
    }


    @Override
    public void cancelAllRequest() {
        // Delegates to OkHttpUtils.shutDownHttpConn; this presenter keeps no list of its own
        // requests.
        OkHttpUtils.shutDownHttpConn();
    }
}
