/*
 * Loads a company's products ten per page through NetUtils.getCompanyProduct, sending the company
 * id with start and size. The constructor stores the id and refreshes at once. onRefresh resets
 * mPage to 0 and onLoadMore advances it; both send through requestData. Its callback drops replies
 * for a page other than mPage, replaces the list on page 0 and appends later pages.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.CompanyProductContract;
import com.renleria.foodfluency.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class CompanyProductPresenter extends SuperPresenter implements CompanyProductContract.Presenter {

    CompanyProductContract.View mView;
    /**
     * One map reused by every request; start, size and id are overwritten each time.
     */
    HashMap<String, Object> params = new HashMap<>();
    private int mPage;
    Context mContext;
    String mId;

    public CompanyProductPresenter(CompanyProductContract.View view, Context context, String id) {
        mView = StringUtils.checkNotNull(view);
        view.setPresenter(this);
        mContext = context;
        mId = id;
        onRefresh();
    }


    @Override
    public void onRefresh() {
        mPage = 0;
        requestData(mPage + "");
    }

    @Override
    public void getContent() {
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        params.put("start", page);
        params.put("size", "10");
        params.put("id", mId);
        NetUtils.getCompanyProduct(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                List<Product> list = GsonUtil.Common4JList(res, Product.class);
                // Stale reply check: a page-1 reply arriving after onRefresh reset mPage to 0 is
                // ignored.
                if (!page.equals(mPage + "")) {
                    return;
                }
                if (mPage == 0) {
                    mView.showContent(list);
                } else {
                    mView.showMoreContent(list);
                }
                // After an empty later page mPage steps back, e.g. 4 to 3, so the next load-more
                // asks for 4 again.
                if (list == null || list.size() == 0) {
                    if (mPage != 0) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mPage != 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, mContext, GsonUtil.GsonString(params));
    }

    @Override
    public void onLoadMore() {
        // Advance before requesting; an empty result or an error undoes this step.
        mPage++;
        getContent();
    }
}
