/*
 * Fetches market data for one category id through NetUtils.getMarketCategory and gives the parsed
 * CategoryMarketModel to the view. The constructor stores the id and refreshes at once, and each
 * onRefresh repeats the same request, with no paging. An empty reply and a request error both end
 * in showError.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.CategoryMarketModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.CategoryMarketContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;

public class CategoryMarketPresenter extends SuperPresenter implements CategoryMarketContract.Presenter {

    CategoryMarketContract.View mView;
    String str_id;
    /**
     * Weak so the presenter does not keep the context alive; get() may yield null, and that value
     * is passed to NetUtils.
     */
    private WeakReference<Context> weakReference;

    public CategoryMarketPresenter(CategoryMarketContract.View view, Context context,String id) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        str_id = id;
        weakReference = new WeakReference<>(context);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getContent();
    }

    private void getContent() {
        NetUtils.getMarketCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // An empty body is reported as an error with a fixed message rather than parsed.
                if (TextUtil.isEmpty(res)) {
                    mView.showError("暂无数据");
                }else {
                    CategoryMarketModel model = GsonUtil.CommonJson(res, CategoryMarketModel.class);
                    mView.setContent(model);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        }, weakReference.get(),str_id);
    }
}
