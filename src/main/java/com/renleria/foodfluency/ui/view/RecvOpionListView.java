/*
 * Shows a list of IntentionModel items with pull-to-refresh, paged loading and a state layout,
 * driven by a RecvOpionListContract presenter. Pull-to-refresh, state-layout taps and the empty
 * text all call onRefresh, while the adapter's load-more footer calls onLoadMore, which asks for
 * the next page only while no refresh is running. The presenter answers through showContent, which
 * replaces the rows, showMoreContent, which appends or ends paging, and showError. mList is kept
 * in step with the adapter so item clicks can look up ids by position.
 */
package com.renleria.foodfluency.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.viewmodel.IntentionModel;
import com.renleria.foodfluency.presenter.contract.RecvOpionListContract;
import com.renleria.foodfluency.ui.adapter.RecvOpionAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class RecvOpionListView extends RootView implements RecvOpionListContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.rv_opion)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.statelayout)
    StateLayout statelayout;

    RecvOpionAdapter mAdapter;
    RecvOpionListContract.Presenter mPresenter;

    /**
     * Cleared and filled together with the adapter in showContent, and appended together in
     * showMoreContent. onItemClick reads ids from it by position.
     */
    private List<IntentionModel> mList = new ArrayList<>();
    /**
     * True from the start of a pull until showContent, showMoreContent or showError resets it.
     * While it is true, onLoadMore does nothing.
     */
    private boolean isRefreshing = false;

    public RecvOpionListView(Context context) {
        super(context);
        init();
    }

    public RecvOpionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_recv_option_list, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }


    private void initView() {
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        statelayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(statelayout);
                mPresenter.onRefresh();
            }

            @Override
            public void emptyClick() {
                showProgressView(statelayout);
                mPresenter.onRefresh();
            }
        });
    }

    public void showProgress() {
        showProgressView(statelayout);
    }

    private void initRecyclerView() {
        mAdapter = new RecvOpionAdapter(getContext());
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A divider 0.5 dp thick in divider_color, drawn after the last item too, but not around
        // the header or footer.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources()
                .getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);

        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                mPresenter.onRefresh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        // The more footer calls this view's onLoadMore. When the no-more footer is shown or
        // clicked, loading resumes. When the error footer appears, loading pauses until it is
        // clicked.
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
                // position indexes mList, not the adapter. The detail screen gets the fixed "2"
                // and the item id as a string.
                JumpUtil.go2OpionListDetail(getContext(), "2", mList.get(position).getId() + "");
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }


    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    public void showContent(List<IntentionModel> list) {
        // Load-more is turned off before the rows are replaced and turned back on only for a
        // non-empty list. A null or empty result therefore shows the empty state with no footer.
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        mAdapter.setLoadMore(false);
        if (null == list || list.size() == 0) {
            showEmptyView(statelayout);
        } else {
            showContentView(statelayout);
            mAdapter.addAll(list);
            mList.addAll(list);
            mAdapter.setLoadMore(true);
        }
    }

    @Override
    public void showMoreContent(List<IntentionModel> list) {
        hideDiaog();
        isRefreshing = false;
        // An empty page ends paging with stopMore. Otherwise the page is appended to both mList
        // and the adapter so positions stay aligned.
        if (null == list || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setPresenter(RecvOpionListContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        // Stops the refresh spinner and pauses load-more so the footer does not keep requesting
        // pages while the error state is shown.
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(statelayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // Skipped during a refresh, so a page is never requested for a list that is about to be
        // replaced.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }
}
