/*
 * Shows a paged list of MinePriceBean entries in an EasyRecyclerView with pull-to-refresh and
 * load-more, no-more and error footers, wrapped in a StateLayout for the progress, empty and error
 * screens. The presenter delivers the first page through setContent and later pages through
 * showMoreContent, and showError handles failures of either. mList is kept in step with the
 * adapter's rows so item clicks can find the clicked bean's id. isRefreshing keeps a load-more
 * request from starting while a pull-to-refresh is pending.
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
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.presenter.contract.MissPriceContract;
import com.renleria.foodfluency.ui.adapter.MissPriceAdapter;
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

/**
 * 求购价
 */

public class MissPriceView extends RootView implements MissPriceContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.rv_miss_price)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    MissPriceAdapter mAdapter;
    MissPriceContract.Presenter mPresenter;


    private boolean isRefreshing = false;
    List<MinePriceBean> mList = new ArrayList<>();

    public MissPriceView(Context context) {
        super(context);
        init();
    }

    public MissPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates and binds before initView, since initView reads rv and stateLayout; both
     * constructors go through here.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_miss_price, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        initRecyclerView();
        initStateLayout();

    }

    /**
     * Retrying from the error or empty layout shows the progress screen and reloads the first
     * page.
     */
    private void initStateLayout() {
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh();

            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh();

            }
        });
    }

    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new MissPriceAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);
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
        // Registers this view as the OnLoadMoreListener, so reaching the end of the list calls
        // onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        // Showing or tapping the no-more footer resumes load-more. The error footer pauses it as
        // soon as it shows and resumes it only when tapped, so a failed page waits for the user.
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
                // Reads the id from mList, which holds the same rows in the same order as the
                // adapter.
                JumpUtil.go2PurchaseDetail(getContext(), mList.get(position).getId(), "2");

            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        // Tapping the empty text shows the loading dialog and asks the presenter for the first
        // page again.
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    public void setContent(List<MinePriceBean> rtn) {
        // A new first page empties both the adapter and mList before refilling them so their
        // positions stay aligned; null or empty input shows the empty state instead.
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        // Also dismisses any network-error dialog shown through DialogUtils.
        DialogUtils.dismissNetError();
        if (rtn == null || rtn.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(rtn);
            mList.addAll(rtn);
        }
    }

    @Override
    public void showMoreContent(List<MinePriceBean> rtn) {
        hideDiaog();
        isRefreshing = false;
        // An empty or null page ends paging through stopMore; otherwise the page is appended to
        // mList and the adapter in the same order.
        if (rtn == null || rtn.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(rtn);
            mAdapter.addAll(rtn);
        }
    }

    @Override
    public void setPresenter(MissPriceContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String error) {
        // Clears the refresh flag and spinner and pauses load-more so the list stops requesting
        // pages, then shows the error layout, whose click retries.
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, error);
        hideDiaog();
    }


    @Override
    public void onLoadMore() {
        // Skipped while a pull-to-refresh is pending, so a later page is not appended to rows that
        // setContent is about to replace.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }

    }

    /**
     * Lets callers outside this view switch the state layout to its progress screen.
     */
    public void showProgress() {
        showProgressView(stateLayout);
    }
}
