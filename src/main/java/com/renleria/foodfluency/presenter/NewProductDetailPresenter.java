/*
 * Loads the detail data for one item, identified by the id given to the constructor, and pages
 * through its nested list ten entries at a time. Each request sends start, size and id as JSON. A
 * successful reply is parsed into one NewProductDetailM, which is shown whole on page 0 and passed
 * as more content on later pages. mPage is shared with the callbacks and is stepped back when a
 * later page fails or holds an empty list. Loading starts in the constructor.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.NewProductDetailM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.NewProductDetailContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class NewProductDetailPresenter extends SuperPresenter implements NewProductDetailContract.Presenter {
    NewProductDetailContract.View mView;
    Context mContext;
    /**
     * Kept across requests; start is overwritten each time while id keeps the same value.
     */
    HashMap<String, Object> params = new HashMap<>();
    private int mPage;
    String id;

    public NewProductDetailPresenter(NewProductDetailContract.View view, Context context, String id) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        mContext = context;
        this.id = id;
        // id must be stored before this call, because requestData puts it into the request
        // parameters.
        getContent();
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        requestData(mPage + "");

    }

    private void requestData(final String page) {
        params.put("start", page);
        params.put("size", "10");
        params.put("id", id);
        NetUtils.getNewProductDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // An empty body and a body that parses to null both end in showError with the text
                // "error"; mPage is not stepped back on these paths.
                if (TextUtil.isEmpty(res)) {
                    mView.showError("error");
                } else {
                    NewProductDetailM list = GsonUtil.CommonJson(res, NewProductDetailM.class);
                    if (list == null) {
                        mView.showError("error");
                        return;
                    }
                    // The whole model goes to the view on both paths; only the view method differs
                    // with the page.
                    if (mPage == 0) {
                        mView.showContent(list);
                    } else {
                        mView.showMoreContent(list);
                    }
                    // An empty later page steps mPage back. onError also steps it back after a
                    // failed load-more.
                    if ((list.getList() == null || list.getList().size() == 0) && mPage != 0) {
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
        mPage++;
        getContent();
    }

    /**
     * Requests whatever page mPage holds, without resetting it, so the same call serves the first
     * load (mPage starts at 0) and load-more.
     */
    @Override
    public void getContent() {
        requestData(mPage + "");

    }
}
