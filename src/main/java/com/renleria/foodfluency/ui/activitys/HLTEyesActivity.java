/*
 * Shows a paged news list with pull-to-refresh and load-more: a refresh requests page 0 and
 * replaces the list, and load-more requests the next page and appends it. Each request goes
 * through NetUtils.getHltEyes. Its callback parses the JSON into NewsBean items and picks the
 * empty, content or error state through the ViewLayout that wraps the list. mPage holds the last
 * page requested and is stepped back when a page request fails or returns nothing. mActive, set to
 * false in onDestroy, keeps late callbacks from updating the list.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.HltEyesAdapter;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.EasyRefreshLayout;
import com.renleria.foodfluency.widget.ViewLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.List;

public class HLTEyesActivity extends BaseActivity {

    HltEyesAdapter mAdapter;
    @BindView(R.id.rv_main) EasyRefreshLayout rv_main;
    @BindView(R.id.statelayout) FrameLayout statelayout;
    ViewLayout vLayout;
    private boolean mActive;
    /**
     * Zero-based index of the most recent page request; a refresh resets it to 0.
     */
    private int mPage = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlt_eyes);
        ViewColor.setColor(HLTEyesActivity.this, getResources().getColor(R.color.main_color));
        unbinder = ButterKnife.bind(this);
        vLayout = new ViewLayout(this, statelayout, rv_main);
        initRecyclerView();
        initStateLayout();

        mActive = true;
        // mActive must already be true here, or the success callback of this first request would
        // drop its result.
        requestRefresh();
        vLayout.showProgressView();
    }

    private void initRecyclerView(){
        mAdapter = new HltEyesAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a detail needs a stored phone; without one, DigestUtils.isLoginAuth is
                // called instead. The item's id must parse as a decimal int, because
                // Integer.parseInt throws otherwise.
                if (!TextUtils.isEmpty(SPUtils.getPhone(HLTEyesActivity.this))) {
                    NewsBean bean = (NewsBean) mAdapter.getData().get(position);
                    JumpUtil.go2NewsDetail1(HLTEyesActivity.this, Integer.parseInt(bean.getId()));
                }else {
                    DigestUtils.isLoginAuth(HLTEyesActivity.this);
                }
            }
        });
        rv_main.setAdapterLoadMore(mAdapter);
        rv_main.setEasyListener(new EasyRefreshLayout.EasyListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoad() {
                requestLoadMore();
            }
        });
    }

    private void initStateLayout(){
        vLayout.setErrorListener(new ViewLayout.ErrorListener() {
            @Override
            public void onErrorClick() {
                requestRefresh();
            }
        });
    }

    /**
     * Used only for page 0: it ends the refresh spinner and replaces the whole list, or shows the
     * empty view when the list is null or empty.
     */
    void showContent(List<NewsBean> list) {
        rv_main.refreshComplete();
        if (list == null || list.size() == 0) {
            vLayout.showEmptyView();
        } else {
            vLayout.showContentView();
            mAdapter.setNewData(list);
        }
    }

    void showMoreContent(List<NewsBean> list) {
        // An empty or null extra page adds nothing and ends load-more.
        if (list == null || list.size() == 0) {
            rv_main.loadFinish();
        } else {
            mAdapter.addData(list);
            rv_main.loadMoreComplete();
        }
    }

    void showError(String msg) {
        ToastUtil.info(this, msg);
    }

    public void requestRefresh() {
        mPage = 0;
        requestData(mPage);
    }

    public void requestLoadMore() {
        // The counter moves forward before the request so the new page is sent with it. For
        // example, from page 2 a load asks for page 3; if page 3 fails or is empty, mPage goes
        // back to 2, so the next load asks for page 3 again.
        mPage++;
        requestData(mPage);
    }

    /**
     * Each request keeps its own page, so the callback can tell a refresh result from a load-more
     * result even if mPage has changed since.
     */
    private void requestData(final int page) {
        NetUtils.getHltEyes(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (mActive) {
                    if (TextUtil.isEmpty(res)){
                        // An empty response on page 0 shows the empty view; on a later page it
                        // ends load-more.
                        if (page == 0) {
                            showContent(null);
                        } else {
                            showMoreContent(null);
                            // The counter is rolled back only if no newer request has moved mPage,
                            // so a refresh that reset it to 0 is not undone.
                            if (mPage == page) {
                                mPage--;
                            }
                        }
                        return;
                    }
                    List<NewsBean> list = GsonUtil.Common4JList(res, NewsBean.class);
                    if (page == 0) {
                        showContent(list);
                    } else {
                        showMoreContent(list);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Failures split the same way: a load-more failure rolls back mPage and marks
                // load-more as failed, while a refresh failure stops the spinner and shows the
                // error view, whose click retries through requestRefresh.
                if (page > 0) {
                    if (mPage == page) {
                        mPage--;
                    }
                    if (mActive) rv_main.loadMoreFailed();
                } else {
                    if (mActive) rv_main.refreshComplete();
                    vLayout.showErrorView();
                }
                if (mActive) showError("网络请求失败");
            }
        }, this, page);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown; callbacks that arrive later see false and skip the
        // updates it guards.
        mActive = false;
    }
}
