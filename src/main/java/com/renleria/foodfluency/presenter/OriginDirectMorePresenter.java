/*
 * Pages through the records listed under one origin-direct id, ten per request, and requests page
 * 0 from the constructor. Each response is one OriginDirectMoreM whose getList holds the items.
 * Page 0 goes to setContent, and later pages go to showMoreContent. mPage is compared as an int
 * with the page captured in requestData, so late replies for another page are ignored. Failed or
 * empty later pages step mPage back.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.viewmodel.OriginDirectMoreM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.OriginDirectMoreContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class OriginDirectMorePresenter extends SuperPresenter implements OriginDirectMoreContract.Presenter {
    OriginDirectMoreContract.View mView;

    private WeakReference<Context> weakReference;

    String str_id;

    public OriginDirectMorePresenter(OriginDirectMoreContract.View view, Context context, String id) {
        mView = StringUtils.checkNotNull(view);
        mView.setPresenter(this);
        weakReference = new WeakReference<>(context);
        str_id = id;
        onRefresh();
    }

    int mPage = 0;

    @Override
    public void getContent() {

        requestData(mPage);
    }

    /**
     * Reused for every request; id, start and size are rewritten each time.
     */
    HashMap<String, String> params = new HashMap<>();

    private void requestData(final int page) {

        params.put("id", str_id);
        params.put("start", page + "");
        params.put("size", "10");

        NetUtils.getOriginMore(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (page != mPage) {
                    return;
                }
                // An empty body shows a fixed message and leaves mPage where it is.
                if (TextUtil.isEmpty(res)) {
                    mView.showError("暂无数据");
                } else {
                    OriginDirectMoreM provideB = GsonUtil.CommonJson(res, OriginDirectMoreM.class);
                    if (mPage == 0) {
                        // Both branches pass the model to setContent, so an empty first page still
                        // reaches the view with its empty or null list. The return only skips the
                        // rollback, which needs mPage != 0.
                        if (provideB.getList() == null || provideB.getList().size() == 0) {
                            mView.setContent(provideB);
                            return;
                        }
                        mView.setContent(provideB);
                    } else {
                        mView.showMoreContent(provideB);
                    }
                    if ((provideB.getList() == null || provideB.getList().size() == 0)
                            && mPage != 0) {
                        mPage--;
                    }
                }

            }

            @Override
            public void onError(String msg) {
                if (mPage > 0) {
                    mPage--;
                }
                mView.showError(msg);
            }
        }, weakReference.get(), GsonUtil.GsonString(params));
    }

    @Override
    public void onLoadMore() {
        mPage++;
        getContent();
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        getContent();
    }
}
