/*
 * Shows a paged news list for one id passed in the arguments, with pull-to-refresh, load-more and
 * an empty, error or progress state layout. Lazy loading reads the id and asks for page 0. Each
 * page request goes through requestData, which posts the shared params map, parses a FindModel and
 * routes page "0" to showContent and later pages to showMoreContent. mPage counts pages, and mList
 * mirrors the adapter's items so that item clicks can look up an id by position.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.bean.viewmodel.FindModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.NewsAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener{

    @BindView(R.id.rv)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    @BindView(R.id.root)
    View root;

    /**
     * isRefreshing is true only between a pull-to-refresh and its reply, and blocks load-more
     * meanwhile.
     */
    NewsAdapter mAdapter;
    private boolean isRefreshing=false;
    /**
     * One map is reused for every request; requestData overwrites its start, size and id keys
     * before each post.
     */
    HashMap<String,Object>params=new HashMap<>();
    @BindView(R.id.tv_empty)TextView tv_empty;
    /**
     * mList is kept in step with mAdapter: it is cleared and filled together with it in
     * showContent and appended to in showMoreContent, so adapter positions index into it.
     */
    private List<NewsBean>mList=new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }
    /**
     * Turns false in onDestroyView; showContent and showMoreContent then skip touching the list
     * and state layout when a late reply arrives.
     */
    public boolean isActivie=true;
    @Override
    protected void initView(LayoutInflater inflater) {
        isActivie = true;

        initRecyerView();
        initStateLayout();
    }

    private void initStateLayout() {

        // Tapping either the error view or the empty view shows progress and requests page 0
        // again.
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                stateLayout.showProgressView();
                stateLayout.showProgressView();
                requestRefresh();
            }

            @Override
            public void emptyClick() {
                stateLayout.showProgressView();
                stateLayout.showProgressView();
                requestRefresh();
            }
        });
    }

    private void initRecyerView() {
        mAdapter=new NewsAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources()
                .getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        // The adapter's footer states come next. The more footer calls onLoadMore, the no-more
        // footer resumes loading when shown or clicked, and the error footer pauses loading until
        // it is clicked.
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing=true;
                requestRefresh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                mAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                mAdapter.resumeMore();
            }
        });
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                mAdapter.pauseMore();
            }

            @Override
            public void onErrorClick() {
                mAdapter.resumeMore();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses mList rather than the adapter, which is valid only while the two hold the
                // same items in the same order.
                JumpUtil.go2NewDetailActivity(getContext(),mList.get(position).getId());
            }
        });
    }
    String str_id;
    private int mPage;
    @Override
    protected void lazyFetchData() {
        str_id=getArguments().getString("id");
        stateLayout.showProgressView();
        requestRefresh();
    }

    @Override
    public void onLoadMore() {
        // A load-more that fires during a pull refresh is ignored, so the two requests cannot race
        // on mPage.
        if (isRefreshing){
            return;
        }else {
            DialogUtils.showProgressDialog(getContext());
            requestLoadMore();
        }
    }
    public void showContent(FindModel model){
        isRefreshing=false;
        // A page-0 reply replaces the list: both the adapter and mList are cleared and the dialogs
        // closed before checking for an empty news list.
        mAdapter.clear();
        mList.clear();
        DialogUtils.canceDialog();
        DialogUtils.dismissNetError();
        if(isActivie) {
            if (model.getNews() == null || model.getNews().size() == 0) {
                stateLayout.showEmptyView();

            } else {
                stateLayout.showContentView();
                mAdapter.addAll(model.getNews());
                mList.addAll(model.getNews());
            }
        }
    }

    public void showError(String msg) {
        isRefreshing=false;
        // Stops the refresh spinner and pauses load-more, then shows the error text in the state
        // layout only if that layout is still bound.
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        if (stateLayout!=null) {
            stateLayout.showErrorView(msg);
        }
        DialogUtils.canceDialog();
    }

    public void showMoreContent(FindModel model) {
        DialogUtils.canceDialog();
        isRefreshing=false;
        if(isActivie) {
            if (model.getNews() == null || model.getNews().size() == 0) {
                // An empty later page marks the end of the list instead of changing the state
                // layout.
                mAdapter.stopMore();
            } else {
                mList.addAll(model.getNews());
                mAdapter.addAll(model.getNews());
            }
        }
    }

    public void requestRefresh() {
        mPage = 0;
        requestData(mPage + "");
    }

    private void requestData(final String page) {
        // The page counter goes out as "start" with a fixed "size" of "10". For example, the third
        // load-more sends start "3", not an item offset.
        params.put("start",page);
        params.put("size","10");
        params.put("id",str_id);
        NetUtils.getNews(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                FindModel model= GsonUtil.CommonJson(res,FindModel.class);
                // Comparing the page string with "0" decides whether the reply replaces the list
                // or is appended to it.
                if ("0".equals(page)) {
                    showContent(model);
                } else {
                    showMoreContent(model);
                }
                // After an empty later page the counter steps back. With mPage at 3 and no news,
                // mPage returns to 2, so the next load-more asks for page 3 again.
                if ((model.getNews() == null || model.getNews().size() == 0)&&(mPage!=0)) {
                    mPage--;
                }
            }

            @Override
            public void onError(String msg) {
                showError(msg);
            }
        },mContext,GsonUtil.GsonString(params));
    }
    public void getContent(){
        requestData(mPage+"");
    }
    public void requestLoadMore() {
        mPage++;
        getContent();
    }

    @Override
    public void onDestroyView() {
        isActivie=false;
        super.onDestroyView();
    }
}
