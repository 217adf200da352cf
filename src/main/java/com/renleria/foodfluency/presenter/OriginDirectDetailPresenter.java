/*
 * Fetches the detail of one origin-direct record for the id kept in str_id and pushes it to the
 * view. The constructor stores the id and calls onRefresh. onRefresh just reruns the same request,
 * so a refresh repeats the load with the unchanged id. An empty response body is not parsed; a
 * fixed message goes to showError instead.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.OrginDirectDetail;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OriginDirectDetailContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class OriginDirectDetailPresenter extends SuperPresenter implements OriginDirectDetailContract.Presenter {
    OriginDirectDetailContract.View mView;

    private WeakReference<Context> weakReference;
    String str_id;

    public OriginDirectDetailPresenter(OriginDirectDetailContract.View view, Context context, String id) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<>(context);
        str_id = id;
        onRefresh();
    }


    private void getContent() {
        // params is a field declared further down. Field initializers run before the constructor
        // body, so the map already exists when the constructor's onRefresh reaches this line.
        params.put("id", str_id);
        NetUtils.getOriginLook(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (TextUtil.isEmpty(res)) {
                    mView.showError("暂无数据");
                } else {
                    OrginDirectDetail provideB = GsonUtil.CommonJson(res, OrginDirectDetail.class);
                    mView.setContent(provideB);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get(), GsonUtil.GsonString(params));


    }

    HashMap<String, String> params = new HashMap<>();

    @Override
    public void onRefresh() {
        getContent();
    }
}
