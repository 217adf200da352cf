/*
 * Fetches the content of a discovery screen and passes the parsed FindModel to the view; failures
 * are passed on as error messages. The constructor registers with the view and loads once, and
 * onRefresh repeats the same request.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.FindModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.FindContract;
import com.renleria.foodfluency.utils.StringUtils;

public class FindPresenter extends SuperPresenter implements FindContract.Presenter {
    FindContract.View mView;
    /**
     * A strong reference, unlike the weak ones in the other presenters here, so the Context stays
     * reachable for as long as this presenter is.
     */
    Context mContext;

    public FindPresenter(FindContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        getContent();
    }

    @Override
    public void onRefresh() {
        getContent();
    }

    @Override
    public void getContent() {
        NetUtils.getFind(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                FindModel model = GsonUtil.CommonJson(jsonStr, FindModel.class);
                mView.setContent(model);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },mContext);

    }
}
