/*
 * Shows a pull-to-refresh, paged list of MinePriceBean entries and sends its data requests to an
 * OfferedPriceContract presenter. The presenter answers through setContent for a first or
 * refreshed page, showMoreContent for each appended page and showError on failure. The adapter
 * calls onLoadMore when the list end comes into view. mList is kept in step with the adapter so
 * that item taps can read ids by position. isRefreshing is set by a pull refresh and cleared by
 * each presenter answer, and it blocks load-more in between. An OfferedPriceEvent posted on the
 * default EventBus also reloads the first page.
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
import com.renleria.foodfluency.model.bean.event.OfferedPriceEvent;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.presenter.contract.OfferedPriceContract;
import com.renleria.foodfluency.ui.adapter.OfferedPriceAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferedPriceView  extends RootView implements OfferedPriceContract.View, RecyclerArrayAdapter
        .OnLoadMoreListener {

    @BindView(R.id.rv_offered_price)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    /**
     * Holds the same items as the adapter, in the same order. onItemClick indexes it by adapter
     * position, so every add or clear here must be matched on mAdapter.
     */
    List<MinePriceBean> mList = new ArrayList<>();
    OfferedPriceAdapter mAdapter;

    /**
     * Set through setPresenter. Every listener below calls it, so it must be set before the user
     * can refresh, scroll to the end or tap anything.
     */
    OfferedPriceContract.Presenter mPresenter;

    /**
     * True from a pull refresh until setContent, showMoreContent or showError runs, and onLoadMore
     * does nothing while it is set. Taps on the empty text or on the state layout refresh without
     * setting it.
     */
    private boolean isRefreshing = false;

    public OfferedPriceView(Context context) {
        super(context);
        init();
    }

    public OfferedPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters here. The layout must be inflated before binding so that the bound ids exist,
     * and binding must come before initView, which uses rv and stateLayout. The EventBus
     * registration is undone in onDetachedFromWindow.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_offered_price, this);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        mActive = true;
    }

    /**
     * 初始化布局
     */
    private void initView() {
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        // The error and empty states both go back to the progress state and ask for a fresh first
        // page.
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

    /**
     * 初始化RecyvlerView
     */
    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new OfferedPriceAdapter(getContext());
        //设置布局管理器
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider in divider_color, 0.5dp converted to pixels by Util.dip2px, and also drawn after
        // the last item.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color
                .divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        //不显示头部和底部分割线
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);

        //设置下拉刷新
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh so that a scroll-triggered onLoadMore cannot start a page
                // request until the presenter answers.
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

        // This view is the load-more listener, so reaching the more footer calls onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        // When the no-more footer is shown or tapped, load-more is resumed at once.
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

        // Showing the error footer pauses load-more so it stops firing; tapping the footer resumes
        // it.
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
                // The position indexes mList, which mirrors the adapter, to get the id passed to
                // the detail screen.
                JumpUtil.go2OfferPriceDetail(getContext(),mList.get(position).getId());
            }
        });

    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Shows the dialog and reloads the first page; isRefreshing stays false, so load-more is not
     * blocked meanwhile.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    public void setContent(List<MinePriceBean> list) {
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

    @Override
    public void showMoreContent(List<MinePriceBean> list) {
        hideDiaog();
        isRefreshing = false;
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }


    @Override
    public void setPresenter(OfferedPriceContract.Presenter presenter) {
        // The presenter passes through StringUtils.checkNotNull before it is stored.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String error) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, error);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }


    /**
     * Delivered on the main thread because it touches views. Any OfferedPriceEvent shows the
     * dialog and reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferedPriceDetail(OfferedPriceEvent event) {

        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Lets callers put the state layout into its progress state.
     */
    public void showProgress(){
        showProgressView(stateLayout);
    }
}
