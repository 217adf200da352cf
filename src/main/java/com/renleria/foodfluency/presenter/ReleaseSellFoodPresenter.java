/*
 * Prepares a sell-release form by fetching the count-unit list once at construction through
 * NetUtils.getCountUnit. The reply is parsed into Unit1B items for setCountUnit, and errors go to
 * showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleaseSellFoodContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.List;

public class ReleaseSellFoodPresenter extends SuperPresenter implements ReleaseSellFoodContract.Presenter{
    ReleaseSellFoodContract.View mView;
    Context mContext;

    public ReleaseSellFoodPresenter(ReleaseSellFoodContract.View view, Context context) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        // Stored before getCountUnit is called, because that request passes mContext. The
        // presenter holds this context strongly.
        this.mContext = context;
        getCountUnit();
    }

    @Override
    public void getCountUnit() {
        NetUtils.getCountUnit(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The parsed list goes to the view as it is, with no empty or null check here.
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
