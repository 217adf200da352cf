/*
 * Loads the home screen's news list page by page, and its header, from the network, passing the
 * results to showContent, showMoreContent, showHeadContent or showError. onRefresh resets to page
 * 0 and asks for both list and header, while onLoadMore advances mPage and then asks for the next
 * list page. The response callbacks share mPage with these methods and roll it back when a
 * load-more fails or comes back empty, so the next load-more asks for that same page again.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.NewHomeHeadModel;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.widget.EasyRefreshLayout;
import com.renleria.foodfluency.widget.ViewLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.List;

//首页
public class NewHomeActivity extends BaseActivity {
    @BindView(R.id.rv_main)
    EasyRefreshLayout rv_main;
    @BindView(R.id.statelayout)
    FrameLayout statelayout;
    ViewLayout vLayout;
    /**
     * Index of the most recently requested list page; page 0 is the first page and replaces the
     * list, while later pages are appended.
     */
    private int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        unbinder = ButterKnife.bind(this);
        vLayout = null;
    }
    //显示首页的列表

    void showContent(List<NewsBean> list) {
    }

    //显示加载更多的内容

    void showMoreContent(List<NewsBean> list) {

    }

    //显示首页的顶部

    void showHeadContent(NewHomeHeadModel head) {

    }

    void showError(String msg) {

    }

    public void onRefresh() {
        mPage = 0;
        requestData(mPage);
        getHead();
    }


    //加载首页的列表

    private void requestData(final int page) {
        NetUtils.getHomeList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // An empty body for page 0 shows an empty list; for a later page it is treated as
                // no more data. Example: at mPage 2, onLoadMore sets 3, the empty reply for page 3
                // finds mPage == 3 and sets it back to 2.
                if (TextUtil.isEmpty(res)) {
                    if (page == 0) {
                        showContent(null);
                    } else {
                        showMoreContent(null);
                        // Skips the rollback when a newer refresh or load-more has already moved
                        // mPage since this request was sent.
                        if (mPage == page) {
                            mPage--;
                        }
                    }
                    return;
                }
                // The body is parsed into a list of NewsBean, and the page number captured at
                // request time decides whether the list replaces or extends the content.
                List<NewsBean> list = GsonUtil.Common4JList(res, NewsBean.class);
                if (page == 0)
                    showContent(list);
                else
                    showMoreContent(list);
            }

            @Override
            public void onError(String msg) {
                // Failures of page 0 never change mPage, so a failed refresh leaves the counter at
                // 0.
                if (page > 0 && mPage == page) {
                    mPage--;
                }
                showError("网络请求失败");
            }
        }, this, page, 6);
    }

    //获取首页的顶部
    public void getHead() {
        NetUtils.getHomeHead(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // An empty body, a body that parses to null and a network error all report the
                // same header failure message.
                if (TextUtils.isEmpty(res)) {
                    showError("获取首页头部信息失败");
                } else {
                    NewHomeHeadModel model = GsonUtil.CommonJson(res, NewHomeHeadModel.class);
                    if (model == null) {
                        showError("获取首页头部信息失败");
                    } else {
                        showHeadContent(model);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                showError("获取首页头部信息失败");
            }
        }, this);


    }

    //加载更多

    public void onLoadMore() {
        // Incremented before the request goes out; the callbacks in requestData undo this on
        // failure or on an empty reply.
        mPage++;
        requestData(mPage);

    }
}
