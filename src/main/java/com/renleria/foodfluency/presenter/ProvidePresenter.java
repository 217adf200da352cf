/*
 * Loads one ProvideB model from the provide URL and hands it to the view, with no paging. The
 * constructor registers with the view and immediately calls onRefresh. Every refresh sends the
 * same request and replaces the view's content on success. An empty reply or a failure is shown
 * through showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ProvideContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;

public class ProvidePresenter extends SuperPresenter implements ProvideContract.Presenter {


    ProvideContract.View mView;
    private WeakReference<Context> weakReference;


    public ProvidePresenter(ProvideContract.View view, Context context) {
        this.mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<Context>(context);
        // The first load is started here, so the view receives content without having to call
        // onRefresh itself.
        onRefresh();
    }

    private void getContent() {
        HttpAsyncTask task = new HttpAsyncTask(weakReference.get());
        task.setPostCompleteListener(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // A blank body is reported as an error instead of being parsed.
                if (TextUtil.isEmpty(res)) {
                    mView.showError("暂无数据");
                } else {
                    ProvideB provideB = GsonUtil.CommonJson(res, ProvideB.class);
                    mView.setContent(provideB);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
        // The empty second argument is the request body, so the request carries no parameters.
        task.execute(URLConfig.getInstance().getProvide(), "");
    }

    @Override
    public void onRefresh() {
        getContent();
    }
}
