/*
 * Fetches one price detail for the id given to the constructor, which sends the request right
 * away, and hands the parsed model to the view's setCotent. The context is held through a
 * WeakReference, so the presenter does not keep it alive. get() returns null once the context has
 * been collected, and that null is what gets passed on to NetUtils.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.OfferedPriceDetailModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OfferedPriceDetailContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class OfferedPriceDetailPresenter extends SuperPresenter implements OfferedPriceDetailContract.Presenter {
    OfferedPriceDetailContract.View mView;
    private WeakReference<Context> weakReference;
    public OfferedPriceDetailPresenter(OfferedPriceDetailContract.View view, String id, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference=new WeakReference<>(context);
        mView.setPresenter(this);
        getContent(id);
    }

    @Override
    public void getContent(String id) {
        HashMap<String, Object> params = new HashMap<>();
        /*价格id*/
        params.put("id", id);

        NetUtils.getOfferedPriceDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The whole response body is parsed as a single OfferedPriceDetailModel and passed
                // to the view as it comes back.
                OfferedPriceDetailModel model = GsonUtil.CommonJson(res, OfferedPriceDetailModel.class);
                mView.setCotent(model);
            }

            @Override
            public void onError(String msg) {

            }
        }, GsonUtil.BeanToGsonStr(params), weakReference.get());
    }
}
