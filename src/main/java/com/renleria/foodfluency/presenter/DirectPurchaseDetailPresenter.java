/*
 * Fetches one purchase detail record by id and type and hands it to the view. The constructor
 * registers with the view and calls getContent at once, with a map holding both values. getContent
 * serializes that map to JSON and sends it through NetUtils.getPurchaseDetail. cancelAllRequest
 * delegates to OkHttpUtils.shutDownHttpConn.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseDetailM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.okhttp.OkHttpUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.DirectPurchaseDetailContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DirectPurchaseDetailPresenter extends SuperPresenter implements DirectPurchaseDetailContract.Presenter {


    DirectPurchaseDetailContract.View mView;
    public DirectPurchaseDetailPresenter(DirectPurchaseDetailContract.View view, String id, String type, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<Context>(context);
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("type",type);
        getContent(map);
    }

    /**
     * Held weakly so a pending request does not keep the Context alive; get() returns null once
     * the Context has been collected, and that null is what gets passed on.
     */
    private WeakReference<Context> weakReference;



    @Override
    public void getContent(HashMap<String, Object> params) {
        NetUtils.getPurchaseDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // An empty body is reported to the view as a fixed "no data" error and is not
                // handed to Gson.
                if (TextUtil.isEmpty(jsonStr)){
                    mView.showError("没有数据");
                }else{
                    PurchaseDetailM detailM = GsonUtil.CommonJson(jsonStr, PurchaseDetailM.class);
                    mView.setCotent(detailM);
                }

            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },GsonUtil.BeanToGsonStr(params),weakReference.get());
    }

    @Override
    public void cancelAllRequest() {
        OkHttpUtils.shutDownHttpConn();
    }
}
