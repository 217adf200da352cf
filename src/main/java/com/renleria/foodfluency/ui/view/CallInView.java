/*
 * Shows a paged, pull-to-refresh list of CallBean entries driven by a CallInContract presenter,
 * which must be set through setPresenter before any refresh or tap reaches it. A pull gesture, a
 * retry tap on the error or empty state, and a tap on tv_empty all call the presenter's onRefresh,
 * which answers through showContent or showError. Reaching the list end calls onLoadMore, which
 * the presenter answers with showMoreContent. mList mirrors the adapter's items so a tapped row
 * can be mapped back to its bean and opened as a company detail screen.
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
import com.renleria.foodfluency.model.bean.CallBean;
import com.renleria.foodfluency.presenter.contract.CallInContract;
import com.renleria.foodfluency.ui.adapter.CallInAdapter;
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

public class CallInView extends RootView implements CallInContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.root)
    View         root;
    @BindView(R.id.rv_opion)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout      stateLayout;
    @BindView(R.id.tv_empty)
    TextView         tv_empty;
    CallInContract.Presenter mPresenter;
    CallInAdapter            mAdapter;
    /**
     * Holds the same items as mAdapter in the same order; both are cleared and filled together so
     * a click position indexes the bean shown at that row.
     */
    private List<CallBean> mList       = new ArrayList<>();
    /**
     * True from a pull-to-refresh until the next result or error arrives; while set, onLoadMore
     * does not request another page.
     */
    private boolean        isRefreshing = false;

    public CallInView(Context context) {
        super(context);
        init();
    }

    public CallInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout must be inflated before ButterKnife.bind, which looks up the child views, and
     * initView uses those bound fields, so this order is fixed.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_call_in, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // Starts in the progress state until the presenter delivers the first result.
        showProgressView(stateLayout);
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout(){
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
        mAdapter = new CallInAdapter(getContext());
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0,
                0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        // Registers this view as the load-more listener, with view_more as the footer shown while
        // a page loads.
        mAdapter.setMore(R.layout.view_more, this);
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
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the bean's getDialEntId value, turned into a String by concatenation, to
                // the company detail screen.
                JumpUtil.go2CompanyDetailActivity(getContext(),mList.get(position).getDialEntId()+"");
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View v) {
        // Opens the dialog that showContent, showMoreContent or showError later dismiss through
        // hideDiaog.
        showDialog();
        mPresenter.onRefresh();
    }


    @Override
    public void showContent(List<CallBean> list) {
        isRefreshing = false;
        // Replaces everything: a first page of 3 items leaves adapter and mList with 3 rows each,
        // while a null or empty list leaves both cleared and switches to the empty state.
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        }
    }

    @Override
    public void showMoreContent(List<CallBean> list) {
        hideDiaog();
        isRefreshing = false;
        // An empty page ends paging through stopMore; otherwise rows are appended, so 3 existing
        // rows plus a page of 2 gives 5 in both lists.
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setPresenter(CallInContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        // Hands the cleared flag to EasyRecyclerUtils.setRefreshState so the pull-to-refresh
        // indicator is reset along with showing the error state.
        EasyRecyclerUtils.setRefreshState(rv, isRefreshing);
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // Skipped while a pull-to-refresh is pending, so a full reload and a next-page load are
        // not requested together.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }
}
