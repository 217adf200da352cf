/*
 * Shows a paged news list for a category id and a parent module id taken from the arguments, using
 * an EasyRefreshLayout with pull-to-refresh and load-more. A ViewLayout wraps the frame and the
 * list to switch between progress, empty, error and content views. Every request passes through
 * requestData, which sends page 0 replies to showContent and later pages to showMoreContent and
 * steps mPage back when a later page fails or comes back empty. mActive keeps replies that arrive
 * after the view is destroyed from updating the list.
 */
package com.renleria.foodfluency.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.NewNews1Adapter;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.EasyRefreshLayout;
import com.renleria.foodfluency.widget.ViewLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.List;

public class NewsListFragment extends BaseFragment {
    @BindView(R.id.rv_main)
    EasyRefreshLayout rv_main;
    @BindView(R.id.statelayout)
    FrameLayout statelayout;

    NewNews1Adapter mAdapter;
    ViewLayout vLayout;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewLayout must exist before initStateLayout registers its error listener, so it is
        // built first.
        vLayout=new ViewLayout(getContext(),statelayout,rv_main);
        mActive=true;
        initRecyclerView();
        initStateLayout();
        mActive=true;
        // The arguments bundle must hold the int keys "id" and "parent"; both are read before the
        // first request, which sends them.
        id=getArguments().getInt("id");
        moduleId=getArguments().getInt("parent");
        requestRefresh();
        vLayout.showProgressView();
    }
    private void initRecyclerView() {
        mAdapter = new NewNews1Adapter();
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps outside the adapter's current data range are dropped before indexing into
                // it.
                if (position<0||position>=mAdapter.getData().size()){
                    return;
                }
                // The item id is held as a string and parsed to an int for the detail screen.
                JumpUtil.go2NewsDetail1(mContext, Integer.parseInt(mAdapter.getData().get(position).getId()));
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

    int id ;
    int moduleId;
    private boolean mActive;
    private int mPage=0;

    void showContent(List<NewsBean> list){
        // The refresh spinner is stopped before deciding between the empty view and replacing the
        // adapter data with the new list.
        rv_main.refreshComplete();
        if (list==null||list.size()==0){
            vLayout.showEmptyView();
        }else {
            vLayout.showContentView();
            mAdapter.setNewData(list);
        }
    }

    void showMoreContent(List<NewsBean> list){
        if (list==null||list.size()==0){
            // An empty or null later page ends load-more through loadFinish; otherwise the items
            // are appended and the load-more footer is reset.
            rv_main.loadFinish();
        }else {
            mAdapter.addData(list);
            rv_main.loadMoreComplete();
        }

    }
    void showError(String msg) {
        ToastUtil.info(getContext(),msg);
    }
    public void requestRefresh() {
        mPage = 0;
        requestData(mPage);
    }

    public void requestLoadMore() {
        mPage++;
        requestData(mPage);
    }
    private void requestData(final int page) {
        NetUtils.getNewsList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // A reply is handled only while the view is alive; after onDestroyView mActive is
                // false and the result is dropped.
                if(mActive) {
                    // An empty response body counts as no data. Page 0 shows the empty view, and a
                    // later page ends load-more.
                    if (TextUtil.isEmpty(res)) {
                        if (page == 0) {
                            showContent(null);
                        } else {
                            showMoreContent(null);
                            // The counter steps back only if no newer request has moved it. For
                            // example, if page 2 came back empty while mPage is still 2, mPage
                            // returns to 1 and the next load-more asks for 2 again.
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
                // A failed later page rolls mPage back the same way and marks the load-more footer
                // as failed, while a failed page 0 switches to the error view, whose click calls
                // requestRefresh.
                if (page>0){
                    if (mPage == page) {
                        mPage--;
                    }
                    if (mActive){
                        rv_main.loadMoreFailed();
                    }
                }else {
                    vLayout.showErrorView();
                }
                if (mActive){
                   showError("网络请求失败");
                }
            }
        },getContext(),page,id,moduleId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive=false;
    }
}
