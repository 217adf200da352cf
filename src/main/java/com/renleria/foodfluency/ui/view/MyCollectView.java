/*
 * Shows a paged, pull-to-refresh list of Product items supplied by a MyCollectContract presenter,
 * which must be set through setPresenter before any refresh, retry or load-more callback reaches
 * mPresenter. Construction inflates the layout, binds the views, starts in the progress state and
 * wires the refresh, load-more, footer and item-click listeners. The presenter answers with
 * setContent for a first page, showMoreContent for later pages or showError, and each of these
 * clears isRefreshing. mList mirrors the adapter's items so a click position can find its Product,
 * and a confirmed clear-all posts NetUtils.emptyCollect and empties both lists on success.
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
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.presenter.contract.MyCollectContract;
import com.renleria.foodfluency.ui.adapter.MyCollectAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.IosAlertDialog;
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

public class MyCollectView extends RootView implements MyCollectContract.View, RecyclerArrayAdapter.OnLoadMoreListener{

    MyCollectContract.Presenter mPresenter;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rv_miss_price)
    EasyRecyclerView rv;

    @BindView(R.id.statelayout)
    StateLayout statelayout;

    @BindView(R.id.root)
    View root;

    /**
     * Set to true only by the pull-to-refresh listener and reset by every presenter answer;
     * onLoadMore reads it so no page load is sent while a refresh is pending.
     */
    private boolean isRefreshing = false;

    MyCollectAdapter mAdapter ;
    /**
     * Kept in step with the adapter: every clear and addAll is done on both, so a click position
     * indexes the same Product here. If only one side is updated, onItemClick reads the wrong
     * entry or throws IndexOutOfBoundsException.
     */
    List<Product> mList = new ArrayList<>();

    public MyCollectView(Context context) {
        super(context);
        init();
    }

    public MyCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Order matters: the layout must be inflated before ButterKnife.bind can find the views, and
     * initView uses those bound fields, so mActive is set only after setup has run.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_my_collect, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // The list starts in the progress state until the presenter answers with content, empty or
        // error.
        showProgressView(statelayout);
        initRecyclerView();
        initStateLayout();

    }

    private void initStateLayout() {
        // Both the error and the empty placeholders retry by reloading the first page; mPresenter
        // must already be set or this throws NullPointerException.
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
        mAdapter = new MyCollectAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);//color & height & padding
        // A divider is drawn under the final row as well, while header and footer rows get none.
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);

        // A pull marks isRefreshing before asking the presenter, so a load-more fired meanwhile is
        // skipped by onLoadMore.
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
        // This view is the load-more listener; showing or tapping the no-more footer resumes
        // loading, while showing the error footer pauses it until the footer is tapped.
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
        // Position indexes mList rather than the adapter, which is why mList must match the
        // adapter's order.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId(), mList.get(position));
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
     * Nothing is deleted until the positive button is pressed; the negative button passes no
     * listener.
     */
    @OnClick(R.id.tv_del_all)
    public void onClickDelAll(View view) {
        new IosAlertDialog(getContext()).builder().setCancelable(false).setTitle("提示").setMsg("是否清空?").
                setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delAll();
                    }
                }).setNegativeButton("不了，谢谢", null).show();
    }
    /**
     * The context is cast to Activity, so hosting this view in a non-Activity context throws
     * ClassCastException here.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack() {
        ((Activity)mContext).finish();
    }

    /**
     * On success the adapter and mList are emptied together and the empty text replaces the list;
     * on failure the server message is shown and the rows stay. The dialog is hidden on both
     * paths.
     */
    private void delAll() {
        showDialog();
        NetUtils.emptyCollect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                mAdapter.removeAll();
                mList.clear();
                ViewUtils.showEmptyView(tv_empty, rv);
                ToastUtil.info(getContext(), "清空成功");
                hideDiaog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), msg);
                hideDiaog();
            }
        }, getContext());
    }


    /**
     * Replaces rather than appends: the adapter and mList are cleared first, so a refresh never
     * keeps stale rows. A null or empty list switches to the empty state instead of content.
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
            showContentView(statelayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        }
    }

    /**
     * Appends a later page to mList and the adapter in the same order, keeping positions aligned;
     * a null or empty page calls stopMore instead.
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
    public void setPresenter(MyCollectContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Stops the refresh spinner and pauses load-more before switching to the error state, whose
     * click reloads the first page.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, isRefreshing);
        mAdapter.pauseMore();
        showErrorView(statelayout, msg);
        hideDiaog();
    }

    /**
     * Skipped while a pull-to-refresh is pending, because setContent would clear whatever page
     * this loads.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
