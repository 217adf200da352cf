/*
 * Shows a paged list of BuySellFoodM items with pull-to-refresh, load-more and tap-to-open, driven
 * by a BuyFoodListContract presenter. Refresh and load-more go to mPresenter. Results come back
 * through showContent, showMoreContent and showError, which rebuild or extend both mAdapter and
 * mList in step, because item clicks read mList by position. initView does not enter the loading
 * state; showProgress is public so a caller can do it. Load-more and the tv_empty button open a
 * dialog that the result callbacks close.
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
import com.renleria.foodfluency.model.bean.viewmodel.BuySellFoodM;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.BuyFoodListContract;
import com.renleria.foodfluency.ui.adapter.BuyFoodListAdapter;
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
 * 求购列表
 */

public class BuyFoodListListView extends RootView implements BuyFoodListContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.rv_buy_food)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.root)
    View root;
    BuyFoodListAdapter mAdapter;
    BuyFoodListContract.Presenter mPresenter;
    private List<BuySellFoodM> mList = new ArrayList<>();
    /**
     * Set by pull-to-refresh and cleared by each of showContent, showMoreContent and showError.
     * While it is set, onLoadMore does nothing.
     */
    private boolean isRefreshing = false;


    public BuyFoodListListView(Context context) {
        super(context);
        init();
    }

    public BuyFoodListListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates before binding, because ButterKnife.bind finds the bound views among the children
     * added here.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_buy_food_list, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // Both setup steps only register listeners, so neither needs the presenter yet; it must be
        // set before the first pull or retry.
        initRecyclerView();
        initStateLayout();
    }


    private void initStateLayout() {
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                // The error state and the empty state both retry by showing progress and asking
                // for a full refresh.
                showProgress();
                mPresenter.onRefresh();
            }

            @Override
            public void emptyClick() {
                showProgress();
                mPresenter.onRefresh();
            }
        });
    }

    public void showProgress() {
        showProgressView(stateLayout);
    }

    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new BuyFoodListAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh before calling the presenter, so a load-more that fires
                // meanwhile is dropped.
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

        // The more footer calls back this view's onLoadMore.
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
        // When the error footer shows, load-more is paused; tapping the footer resumes it.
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
                // Opens the detail screen for the item at this position, passing its id as getId
                // returns it.
                JumpUtil.go2BuyFoodDetail(getContext(), mList.get(position).getId());
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Tapping tv_empty reloads the first page with the dialog showing; showContent or showError
     * closes the dialog.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }


    /**
     * Clears both collections before filling them, so a null or empty page ends in the empty state
     * with no stale rows. It also dismisses any network-error dialog shown through DialogUtils.
     */
    @Override
    public void showContent(List<BuySellFoodM> list) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);

        }
    }

    /**
     * Closes the load-more dialog and appends the page. A null or empty page instead calls
     * stopMore.
     */
    @Override
    public void showMoreContent(List<BuySellFoodM> list) {
        hideDiaog();
        isRefreshing = false;
        if (list != null && list.size() != 0) {
            mList.addAll(list);
            mAdapter.addAll(list);
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void setPresenter(BuyFoodListContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Stops the swipe spinner using the just-cleared flag, which is false, and pauses load-more.
     * It then shows the error state with msg and closes any open dialog.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, isRefreshing);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    /**
     * Logs the call and opens the dialog before asking the presenter for the next page.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            L.d("BuyFoodListView", "onLoadMore");
            showDialog();
            mPresenter.onLoadMore();
        }
    }

}
