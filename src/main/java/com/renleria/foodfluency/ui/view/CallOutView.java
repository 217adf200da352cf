/*
 * Shows a paged, pull-to-refresh list of CallBean entries for a CallOutContract presenter, which
 * must be set through setPresenter before any refresh or tap reaches it. A pull gesture, a retry
 * tap on the error or empty state, and a tap on tv_empty all call the presenter's onRefresh,
 * answered by showContent or showError. Reaching the list end calls onLoadMore, answered by
 * showMoreContent. mList mirrors the adapter's items so a tapped row maps back to its bean, whose
 * getAnswerEntId value opens a company detail screen.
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
import com.renleria.foodfluency.presenter.contract.CallOutContract;
import com.renleria.foodfluency.ui.adapter.CallOutAdapter;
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

public class CallOutView extends RootView implements CallOutContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.root)
    View             root;
    @BindView(R.id.rv_opion)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout      stateLayout;
    @BindView(R.id.tv_empty)
    TextView         tv_empty;
    CallOutContract.Presenter mPresenter;
    CallOutAdapter            mAdapter;
    /**
     * Kept in step with mAdapter, cleared and filled at the same points, so an item-click position
     * indexes the matching bean.
     */
    private List<CallBean> mList       = new ArrayList<>();
    /**
     * Set by a pull-to-refresh and cleared by any result or error; while true, onLoadMore requests
     * no page.
     */
    private boolean        isRefreshing = false;

    public CallOutView(Context context) {
        super(context);
        init();
    }

    public CallOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflation precedes ButterKnife.bind, which needs the child views, and initView uses the
     * bound fields, so these steps cannot be reordered.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_send_option_list, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // Shows progress until the first presenter answer arrives.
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
        mAdapter = new CallOutAdapter(getContext());
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0,
                0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        // Makes this view the adapter's load-more listener, with view_more as the loading footer.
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
                // Converts getAnswerEntId to a String by concatenation for the company detail
                // screen.
                JumpUtil.go2CompanyDetailActivity(getContext(),mList.get(position).getAnswerEntId()+"");
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View v) {
        // The dialog shown here is dismissed by whichever answer the presenter sends back.
        showDialog();
        mPresenter.onRefresh();
    }


    @Override
    public void showContent(List<CallBean> list) {
        isRefreshing = false;
        // A full replacement: a null or empty list leaves both lists cleared and shows the empty
        // state, while a page of 4 leaves 4 rows in each.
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
        // An empty page calls stopMore to end paging; a non-empty one is appended, so 4 rows plus
        // a page of 3 becomes 7.
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setPresenter(CallOutContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        // Resets the pull-to-refresh indicator through EasyRecyclerUtils with the cleared flag
        // before showing the error state.
        EasyRecyclerUtils.setRefreshState(rv, isRefreshing);
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // No next page is requested while a pull-to-refresh is still pending.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }
}
