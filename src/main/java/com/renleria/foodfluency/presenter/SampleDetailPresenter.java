/*
 * Fetches one sample's detail by id and type as soon as the presenter is built. getContent writes
 * both values into the params field, serializes it to JSON and posts it through
 * NetUtils.getSampleDetail. The reply is parsed as a single SampleModel rather than a list and
 * handed to setContent, and failures go to showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.SampleModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.SampleDetailContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SampleDetailPresenter extends SuperPresenter implements SampleDetailContract.Presenter {
    SampleDetailContract.View mView;
    /**
     * Reused across calls. Each getContent overwrites the id and type keys, so the map holds the
     * latest pair.
     */
    HashMap<String, String> params = new HashMap<>();
    private WeakReference<Context> weakReference;

    public SampleDetailPresenter(SampleDetailContract.View view, String id, String type, Context context) {
        // Set first, because the getContent call at the end of the constructor reads
        // weakReference.get().
        weakReference = new WeakReference<Context>(context);
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        getContent(id, type);
    }

    @Override
    public void getContent(String id, String type) {
        params.put("id", id);
        params.put("type", type);
        NetUtils.getSampleDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                SampleModel model = GsonUtil.CommonJson(res, SampleModel.class);
                mView.setContent(model);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get(), GsonUtil.BeanToGsonStr(params));
    }
}
