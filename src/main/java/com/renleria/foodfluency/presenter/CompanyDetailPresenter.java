/*
 * Fetches one company's details by id through NetUtils.getCompanyDetail and hands the parsed
 * CompanyDetailModel to the view. The constructor only binds the view and keeps a weak context, so
 * nothing loads until getContent is called with an id. Each call builds a fresh params map, so
 * requests share no state.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.CompanyDetailModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.CompanyDetailContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CompanyDetailPresenter extends SuperPresenter implements CompanyDetailContract.Presenter {

    CompanyDetailContract.View mView;
    private WeakReference<Context> weakReference;

    public CompanyDetailPresenter(CompanyDetailContract.View view, String id, Context context) {
        mView = StringUtils.checkNotNull(view);
        weakReference = new WeakReference<>(context);
        mView.setPresenter(this);
    }

    @Override
    public void getContent(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The context comes from weakReference.get(), which is null once the context has been
        // collected; that value goes to NetUtils as is.
        NetUtils.getCompanyDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // An empty reply becomes setContent(null), so the view must accept null as meaning
                // no details.
                if (TextUtil.isEmpty(res)) {
                    mView.setContent(null);
                }else {
                    CompanyDetailModel model = GsonUtil.CommonJson(res, CompanyDetailModel.class);
                    mView.setContent(model);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, GsonUtil.BeanToGsonStr(params), weakReference.get());
    }
}
