/*
 * Loads what the edit-company screen needs: the current company's info and the list of company
 * types. The constructor registers with the view and starts both requests one after the other
 * without waiting. Their callbacks can therefore reach the view in either order. Both requests
 * send an empty parameter string and take their Context from a weak reference.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.viewmodel.CompanyInfoBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.EditCompanyContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class EditCompanyPresenter extends SuperPresenter implements EditCompanyContract.Presenter {


    EditCompanyContract.View mView;
    public EditCompanyPresenter(EditCompanyContract.View view, Context context) {

        mView = StringUtils.checkNotNull(view);
        weakReference=new WeakReference<Context>(context);
        mView.setPresenter(this);
        getCompanyInfo();
        getCompanyType();
    }

    private WeakReference<Context> weakReference;




    @Override
    public void getCompanyInfo() {
        NetUtils.getCompanyInfo(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // An empty body is not treated as an error; the view receives setCompanyInfo(null)
                // and must handle that case.
                if (TextUtil.isEmpty(jsonStr)){
                    mView.setCompanyInfo(null);
                }else {
                    CompanyInfoBean infoBean = GsonUtil.CommonJson(jsonStr, CompanyInfoBean.class);
                    mView.setCompanyInfo(infoBean);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        },"",weakReference.get());
    }

    @Override
    public void getCompanyType() {
        NetUtils.getCompanyType(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // The body is parsed straight into a UnitB list with no emptiness check, unlike
                // the company-info reply.
                List<UnitB> list = GsonUtil.Common4JList(jsonStr, UnitB.class);
                mView.setCompanyType(list);

            }

            // A failure here sends neither a list nor an error message to the view.
            @Override
            public void onError(String msg) {

            }
        },"",weakReference.get());
    }
}
