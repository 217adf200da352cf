/*
 * Shows a paged, pull-to-refresh list of Product items supplied by a MySampleContract presenter,
 * which must be set through setPresenter before any refresh, retry or load-more callback reaches
 * mPresenter. Setup inflates and binds the layout, sets the title text, starts in the progress
 * state and wires the refresh, load-more, footer and item-click listeners. The presenter answers
 * with setContent, showMoreContent or showError, each clearing isRefreshing. mList is kept aligned
 * with the adapter so an item click can pass the Product and its type on to
 * JumpUtil.go2SampleDetail.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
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
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.presenter.contract.MySampleContract;
import com.renleria.foodfluency.ui.adapter.MySampleAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class MySampleView extends RootView implements MySampleContract.View, RecyclerArrayAdapter.OnLoadMoreListener{

    MySampleContract.Presenter mPresenter;


    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_miss_price)
    EasyRecyclerView rv;

    @BindView(R.id.statelayout)
    StateLayout statelayout;

    @BindView(R.id.root)
    View root;

    /**
     * True only from a pull-to-refresh until the presenter answers; onLoadMore checks it so a page
     * load is not sent during a refresh.
     */
    private boolean isRefreshing = false;

    MySampleAdapter mAdapter ;
    /**
     * Every clear and addAll is mirrored on the adapter, so positions here match the rows on
     * screen.
     */
    List<Product> mList = new ArrayList<>();

    public MySampleView(Context context) {
        super(context);
        init();
    }

    public MySampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * The layout must be inflated before binding, and binding must precede initView, which reads
     * tv_title, statelayout and rv.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_my_sample, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        tv_title.setText("我的拿样");
        showProgressView(statelayout);
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        // Both placeholders retry by reloading the first page through the presenter, which must
        // already be set.
        statelayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showDialog();
                mPresenter.onRefresh();
            }

            @Override
            public void emptyClick() {
                showDialog();
                mPresenter.onRefresh();
            }
        });
    }

    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new MySampleAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);//color & height & padding
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);

        // isRefreshing is set before the request so a load-more during the refresh is skipped.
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
        // Showing or tapping the no-more footer resumes loading; showing the error footer pauses
        // it until the footer is tapped.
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
        // Position indexes mList, and getType() is turned into a String for the detail call.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpUtil.go2SampleDetail(getContext(), mList.get(position).getId(), mList.get(position), mList.get(position).getType()+"");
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


    /**
     * Clears before filling, so a refresh never keeps stale rows. A null or empty list shows the
     * empty state; otherwise ViewUtils.hideEmptyView is called on tv_empty and rv before the
     * content state is shown.
     */
    @Override
    public void setContent(List<Product> list) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        if (list == null || list.size() == 0) {
            showEmptyView(statelayout);
        } else {
            ViewUtils.hideEmptyView(tv_empty, rv);
            showContentView(statelayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        }
    }

    /**
     * Appends a later page to both lists in the same order; a null or empty page calls stopMore
     * instead.
     */
    @Override
    public void showMoreContent(List<Product> list) {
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
    public void setPresenter(MySampleContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Casts the context to Activity, so a non-Activity host throws ClassCastException.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity)mContext).finish();
    }

    /**
     * mAdapter and rv are checked for null before use; unbind sets rv to null.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        setRefreshState(isRefreshing);
        if (mAdapter != null) {
            mAdapter.pauseMore();
        }
        showErrorView(statelayout, msg);
        hideDiaog();
    }

    /**
     * Does nothing when rv is null, so it can be called after unbind.
     */
    private void setRefreshState(boolean flag) {
        if (rv != null) {
            rv.setRefreshing(flag);
        }
    }



    /**
     * Skipped during a pull-to-refresh, because setContent would clear the page this loads.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }
}
