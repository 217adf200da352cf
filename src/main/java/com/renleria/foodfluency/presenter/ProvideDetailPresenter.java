/*
 * Loads one supply record by id for a detail view. The constructor binds the view and immediately
 * requests the record. A non-empty response is parsed into a ProvideHomeBean and passed to
 * setContent. An empty body makes the view show a fixed no-data message through showError, and
 * network errors pass their own message through.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideHomeBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ProvideDetailContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;

public class ProvideDetailPresenter extends SuperPresenter implements ProvideDetailContract.Presenter{
    ProvideDetailContract.View mView;
    private WeakReference<Context> weakReference;
    public ProvideDetailPresenter(ProvideDetailContract.View mView, String id, Context context) {
        this.mView = StringUtils.checkNotNull(mView);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
        // Only this id is requested automatically. Calling getContent again sends a new request
        // for whatever id is given.
        getContent(id);
    }

    @Override
    public void getContent(String id) {
        NetUtils.getProvideDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if(TextUtil.isEmpty(res)){
                    mView.showError("没有数据");
                }else {
                    ProvideHomeBean data = GsonUtil.CommonJson(res,ProvideHomeBean.class);
                    mView.setContent(data);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },id,weakReference.get());
    }
}
