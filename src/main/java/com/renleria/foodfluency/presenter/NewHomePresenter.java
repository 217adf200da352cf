/*
 * Drives the home screen from two independent requests: a paged list of NewsBean items, six per
 * page, starting at INIT_PAGE, and a header model fetched by getHead. onRefresh resets the page
 * and fires both requests, while onLoadMore increments mPage and fetches only the list. The list
 * callback uses the page captured when the request was made to choose between showContent and
 * showMoreContent, and it does not drop replies that arrive after mPage has moved. Each view call
 * is guarded by a null check on mView.
 */
package com.renleria.foodfluency.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renleria.foodfluency.base.SuperPresenter;
import com.renleria.foodfluency.model.bean.NewHomeHeadModel;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.NewHomeContract;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewHomePresenter extends SuperPresenter implements NewHomeContract.Presenter {
    NewHomeContract.View mView;
    private WeakReference<Context> weakReference;


    /**
     * Public, static and not final, so it is shared by all instances and can be changed from
     * outside; mPage starts from it and every first-page test compares against it.
     */
    public static int INIT_PAGE = 1;
    int mPage = INIT_PAGE;


    public NewHomePresenter(NewHomeContract.View view, Context weakReference) {

        mView = StringUtils.checkNotNull(view);
        this.weakReference = new WeakReference<>(weakReference);

        this.mView.setPresenter(this);
        // Loads both the list and the header as soon as the presenter is built.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPage = INIT_PAGE;
        requestData(mPage);
        getHead();
    }

    private void requestData(final int page) {


        NetUtils.getHomeList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // An empty body ends the request here. The first page shows null, while a later
                // page shows null as more content and steps mPage back. For example, an empty page
                // 3 leaves mPage at 2, so the next load-more asks for page 3 again.
                if (TextUtil.isEmpty(res)) {
                    if (page == INIT_PAGE) {
                        if (mView != null) {
                            mView.showContent(null);
                        }
                    } else {
                        if (mView != null) {
                            mView.showMoreContent(null);
                            mPage--;
                        }
                    }
                    return;
                }

                // A non-empty later page is appended as is; unlike the empty-body case, mPage is
                // not stepped back even if the parsed list has no items.
                List<NewsBean> list = GsonUtil.Common4JList(res, NewsBean.class);
                if (page == INIT_PAGE) {
                    if (mView != null) {
                        mView.showContent(list);

                    }
                } else {
                    if (mView != null) {
                        mView.showMoreContent(list);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // The first page never steps back, which keeps mPage at or above INIT_PAGE; the
                // view gets a fixed message rather than msg.
                if (page > INIT_PAGE) {
                    mPage--;
                }
                if (mView != null) {
                    mView.showError("网络请求失败");
                }

            }
        }, this.weakReference.get(), page, 6);

    }

    @Override
    public void getHead() {
        NetUtils.getHomeHead(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {

                // An empty body, a body that parses to null, and a failed request all end in the
                // same fixed error message, so the view cannot tell them apart.
                if (TextUtils.isEmpty(res)) {
                    if (mView != null) {
                        mView.showError("获取首页头部信息失败");
                    }
                } else {
                    NewHomeHeadModel model = GsonUtil.CommonJson(res, NewHomeHeadModel.class);
                    if (model == null) {
                        if (mView != null) {
                            mView.showError("获取首页头部信息失败");
                        }

                    } else {
                        if (mView != null) {
                            mView.showHeadContent(model);
                        }
                    }
                }

            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showError("获取首页头部信息失败");
                }
            }
        }, weakReference.get());

    }


    @Override
    public void onLoadMore() {
        mPage++;
        requestData(mPage);
    }
}
