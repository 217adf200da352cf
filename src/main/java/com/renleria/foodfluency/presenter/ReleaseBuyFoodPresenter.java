/*
 * Fetches the count-unit list once through NetUtils.getCountUnit as soon as the presenter is
 * constructed. The reply is parsed into Unit1B items and passed to the view's setCountUnit, and a
 * failure goes to showError with the message from the network layer.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleaseBuyFoodContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.List;

public class ReleaseBuyFoodPresenter extends SuperPresenter implements ReleaseBuyFoodContract.Presenter {
    ReleaseBuyFoodContract.View mView;
    Context mContext;

    public ReleaseBuyFoodPresenter(ReleaseBuyFoodContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        // mContext has to be set before getCountUnit, which passes it to the request. With these
        // lines swapped, the request would get null.
        mContext = context;
        getCountUnit();
    }

    @Override
    public void getCountUnit() {
        NetUtils.getCountUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {

                List<Unit1B> list = GsonUtil.Common4JList(res, Unit1B.class);
                mView.setCountUnit(list);
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, mContext);
    }
}
