/*
 * Shows a paged, pull-to-refresh list of NewsBean items loaded through NetUtils.companyTalks, and
 * opens a news detail screen when an item is tapped. A refresh (first open, pull, or a tap on the
 * error view) resets the page to 0 and calls requestData, while load-more increments the page
 * first. Each response is parsed with GsonUtil and sent to showContent for page 0 or to
 * showMoreContent for later pages, and ViewLayout switches among progress, empty, error and
 * content states. The mActive flag and the refresh sequence number decide which late callbacks may
 * still touch the screen.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.EasyRefreshLayout;
import com.renleria.foodfluency.widget.ViewLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.List;

public class TalksCompanyActivity extends BaseActivity {
    @BindView(R.id.rv_main)
    EasyRefreshLayout rv_main;
    @BindView(R.id.statelayout)
    FrameLayout statelayout;//空白页

    HltEyesAdapter mAdapter;
    ViewLayout vLayout;
    /**
     * Page index of the most recent request. It is stepped back by one when a load-more request
     * errors or returns an empty body, so the next load-more asks for the same page again.
     */
    private int mPage = 0;
    /** Advanced by every refresh; responses to requests made before the latest refresh are ignored. */
    private int mRefreshSeq = 0;
    /**
     * Set to true just before the first request and to false in onDestroy; success callbacks do
     * nothing while it is false.
     */
    private boolean mActive;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_talks);
        unbinder = ButterKnife.bind(this);
        vLayout = new ViewLayout(this, statelayout, rv_main);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        initRecyclerView();
        initStateLayout();
        mActive = true;
        requestRefresh();
        vLayout.showProgressView();
    }


    private void initRecyclerView() {

        mAdapter = new HltEyesAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data; the id string must parse as an int,
                // or Integer.parseInt throws NumberFormatException.
                NewsBean data = mAdapter.getData().get(position);
                JumpUtil.go2NewsDetail1(TalksCompanyActivity.this,Integer.parseInt(data.getId()));
            }
        });
        rv_main.setAdapterLoadMore(mAdapter);
        rv_main.setEasyListener(new EasyRefreshLayout.EasyListener(){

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

    private void initStateLayout() {
        vLayout.setErrorListener(new ViewLayout.ErrorListener() {
            @Override
            public void onErrorClick() {
                requestRefresh();
            }
        });
    }
    /**
     * Handles page-0 results: it ends the refresh spinner, shows the empty view for a null or
     * empty list, and otherwise replaces all adapter data.
     */
    void showContent(List<NewsBean> list) {
        rv_main.refreshComplete();
        if (null == list || list.size() == 0) {
            vLayout.showEmptyView();
            return;
        }
        vLayout.showContentView();
        mAdapter.setNewData(list);
    }

    /**
     * Handles later pages: a null or empty list marks loading as finished with no more pages;
     * otherwise the rows are appended and the load-more footer is reset.
     */
    void showMoreContent(List<NewsBean> list) {
        if(null==list||list.size()==0){
            rv_main.loadFinish();
        }else {
            mAdapter.addData(list);
            rv_main.loadMoreComplete();
        }

    }

    void showError(String msg) {
        ToastUtil.info(this, msg);
    }


    /**
     * Example: after two load-mores mPage is 2; a refresh sets it to 0 and bumps mRefreshSeq, so a
     * page-2 reply still in flight no longer matches and is dropped.
     */
    public void requestRefresh() {
        mPage = 0;
        mRefreshSeq++;
        requestData(mPage);
    }

    public void requestLoadMore() {
        mPage++;
        requestData(mPage);
    }



    private void requestData(final int page) {
        // Captured per request; a later refresh changes mRefreshSeq, which makes this callback
        // stale.
        final int seq = mRefreshSeq;
        NetUtils.companyTalks(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (mActive && seq == mRefreshSeq) {
                    // An empty body counts as no data; for a load-more the page is stepped back so
                    // the same page is retried next time.
                    if(TextUtil.isEmpty(res)){
                        if (page == 0) {
                            showContent(null);
                        } else {
                            showMoreContent(null);
                            mPage--;
                        }
                        return;
                    }
                    List<NewsBean> models = GsonUtil.Common4JList(res, NewsBean.class);
                    if (page == 0) {
                        showContent(models);
                    } else {
                        showMoreContent(models);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Stale errors return before touching mPage, so a page-2 failure arriving after a
                // refresh cannot push the page to -1.
                if (seq != mRefreshSeq) {
                    return;
                }
                // A failed load-more steps mPage back so the page is retried; a failed refresh
                // shows the error view, and tapping it calls requestRefresh again.
                if (page > 0) {
                    mPage--;
                    if (mActive) rv_main.loadMoreFailed();
                } else {
                    if (mActive) rv_main.refreshComplete();
                    vLayout.showErrorView();
                }
                if (mActive) {
                    showError("网络请求失败");
                }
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
        // Cleared after super.onDestroy, so callbacks that arrive later skip their success
        // handling and the toast.
        mActive=false;
    }
}
