/*
 * Loads the detail of one intention entry, identified by type and id, as soon as the presenter is
 * constructed. The parsed IntentionModel goes to the view's setContent, and a failure goes to
 * showError. getIntentDetail takes the context before the JSON body, the reverse order of some
 * other NetUtils calls here.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OpionListDetailContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;

public class OpionListDetailPresenter extends SuperPresenter implements OpionListDetailContract.Presenter {

    OpionListDetailContract.View mView;
    private Context mContext;

    public OpionListDetailPresenter(OpionListDetailContract.View view, Context context, String type, String id) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        getContent(type ,id);
    }

    @Override
    public void getContent(String type, String id) {
        // A fresh map is built per call, so repeated getContent calls with different ids share no
        // request state.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        NetUtils.getIntentDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                IntentionModel model = GsonUtil.CommonJson(res, IntentionModel.class);
                mView.setContent(model);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, mContext, GsonUtil.GsonString(params));
    }
}
