/*
 * Shows a pull-to-refresh, load-more list of BuySellFoodM entries, with a StateLayout that
 * switches between progress, empty, error and content screens. Construction inflates the layout,
 * binds the views and wires the list callbacks. Pull refresh, state-screen taps and the empty text
 * all call the presenter's onRefresh, which answers through showContent or showError. The
 * adapter's load-more footer calls onLoadMore, which is answered by showMoreContent. setPresenter
 * must run before any of these callbacks fire.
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
import com.renleria.foodfluency.presenter.contract.SellFoodListContract;
import com.renleria.foodfluency.ui.adapter.SellFoodListAdapter;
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

public class SellFoodListListView extends RootView implements SellFoodListContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_sell_food)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.root)
    View root;
    SellFoodListAdapter mAdapter;
    SellFoodListContract.Presenter mPresenter;
    /**
     * Kept in step with mAdapter: both are cleared together and appended with the same items in
     * the same order, so a click position indexes straight into this list.
     */
    private List<BuySellFoodM> mList = new ArrayList<>();
    /**
     * Set by a pull refresh and cleared by showContent, showMoreContent or showError; while it is
     * true, onLoadMore asks for nothing.
     */
    private boolean isRefreshing = false;

    public SellFoodListListView(Context context) {
        super(context);
        init();
    }

    public SellFoodListListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind can find the views, and
     * binding must finish before initView uses rv and stateLayout.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_sell_food_list, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }


    private void initView() {
        initRecyclerView();
        initStateLayout();

    }

    /**
     * Public because the constructors never switch to the progress screen themselves.
     */
    public void showProgress() {
        showProgressView(stateLayout);
    }

    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new SellFoodListAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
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
        // The no-more footer calls resumeMore both when it shows and when it is tapped, so paging
        // can be tried again after stopMore.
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
        // Paging pauses while the error footer is shown and resumes only when that footer is
        // tapped.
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
                JumpUtil.goSellFoodDetail(getContext(), mList.get(position).getId());
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * The error and empty screens retry the same way: show progress, then request a full reload.
     */
    private void initStateLayout() {
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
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

    /**
     * Unlike the state-screen retry, this shows a dialog rather than the progress screen before
     * reloading.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    /**
     * Full replace: clearing isRefreshing lets paging run again, and a null or empty list shows
     * the empty screen instead of an empty list. It also dismisses the network-error dialog.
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
     * A null or empty page calls stopMore to end paging. Otherwise the page is appended to mList
     * and the adapter together, which keeps click positions valid.
     */
    @Override
    public void showMoreContent(List<BuySellFoodM> list) {
        hideDiaog();
        isRefreshing = false;
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    /**
     * Every refresh, retry and load-more callback dereferences mPresenter, so it must be set
     * first.
     */
    @Override
    public void setPresenter(SellFoodListContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Drops the swipe indicator and pauses paging, so load-more doesn't fire behind the error
     * screen.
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
     * A pull followed by reaching the footer sends only onRefresh, because isRefreshing is still
     * true.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }
}
