/*
 * Loads the current user's status through NetUtils.getMine and passes it to the view as a
 * UserStatusM, or passes null when the reply text is empty. Failures go to showError. Nothing
 * loads at construction and onRefresh does nothing, so the view has to call getContent itself.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.UserStatusM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.MyContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class MyPresenter extends SuperPresenter implements MyContract.Presenter {
    MyContract.View mView;
    Context context;

    public MyPresenter(MyContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
      this.context=context;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void getContent(Context context) {
        NetUtils.getMine(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (TextUtil.isEmpty(res)) {
                    mView.setContent(null);
                } else {
                    // A non-empty reply is parsed as a single object and passed on without a null
                    // check.
                    UserStatusM model = GsonUtil.CommonJson(res, UserStatusM.class);
                    mView.setContent(model);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },context);
    }

}
