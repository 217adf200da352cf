/*
 * Fetches the detail of a single purchase item, identified by an id and a type, and shows it in
 * the view. The constructor builds the request parameters and starts the request at once, so the
 * view must be ready to receive content when it creates the presenter. A blank reply shows an
 * error, and otherwise the body is parsed into PurchaseDetailM. cancelAllRequest is the separate
 * way to stop network work.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.PurchaseDetailM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.okhttp.OkHttpUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.PurchaseDetailContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PurchaseDetailPresenter extends SuperPresenter implements  PurchaseDetailContract.Presenter{

    PurchaseDetailContract.View mView;
    private WeakReference<Context> weakReference;

    public PurchaseDetailPresenter(PurchaseDetailContract.View view,String id,String type, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<>(context);
        // id and type go into a map that getContent serializes to JSON with BeanToGsonStr and
        // sends as the request body.
        HashMap<String,Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        getContent(params);
    }

    @Override
    public void getContent(HashMap<String,Object> params) {
        NetUtils.getPurchaseDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // A blank response never reaches the parser and becomes an error message instead.
                if (TextUtil.isEmpty(res)) {
                    mView.showError("没有数据");
                } else {
                    PurchaseDetailM model = GsonUtil.CommonJson(res, PurchaseDetailM.class);
                    mView.setCotent(model);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, GsonUtil.BeanToGsonStr(params), weakReference.get());
    }


    /**
     * 关闭网络
     */
    @Override
    public void cancelAllRequest() {
        // A static call that takes no arguments, so it is not limited to the requests this
        // presenter started.
        OkHttpUtils.shutDownHttpConn();
    }

}
