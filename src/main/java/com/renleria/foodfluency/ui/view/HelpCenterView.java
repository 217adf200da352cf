/*
 * Shows the help-center list and reloads it whenever the "common" filter or the search term
 * changes. Each reload or page request sends both current filter values (common, search) to the
 * presenter. The presenter answers through showContent, showMoreContent or showError. The search
 * term arrives as a SearchEvent on the main thread, posted by the search screen. mList mirrors the
 * adapter's rows so item clicks can map a position to an item id. isRefreshing blocks load-more
 * requests while a pull-to-refresh is pending.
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
import com.renleria.foodfluency.model.bean.SearchEvent;
import com.renleria.foodfluency.model.bean.viewmodel.HelpCenterM;
import com.renleria.foodfluency.presenter.contract.HelpCenterContract;
import com.renleria.foodfluency.ui.adapter.HelpCenterAdapter;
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
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:帮助中心
 */
public class HelpCenterView extends RootView implements HelpCenterContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.root)
    View root;
    @BindView(R.id.rv_buy_food)
    EasyRecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_common)
    TextView tv_common;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    /**
     * Set through setPresenter; every refresh, retry and load-more path dereferences it, so it
     * must be set before the user can interact.
     */
    HelpCenterContract.Presenter mPresenter;
    HelpCenterAdapter mAdapter;
    /**
     * Holds the same items in the same order as the adapter: showContent clears and refills both,
     * showMoreContent appends to both, so a click position indexes here directly.
     */
    private List<HelpCenterM> mList = new ArrayList<>();
    /**
     * True only from the start of a pull-to-refresh until a result or error arrives; onLoadMore
     * checks it so a page append cannot overlap a full reload.
     */
    private boolean isRefreshing = false;
    /**
     * Filter flag sent as the first argument of every presenter call: "" when the filter is off,
     * "1" when tv_common is selected.
     */
    String common = "";
    /**
     * Last non-empty term received in onSearchHide, or "" when no search is active.
     */
    String search = "";
    private boolean isCommonSelected = false;

    public HelpCenterView(Context context) {
        super(context);
        init();
    }

    public HelpCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Layout must be inflated before ButterKnife binds, and the EventBus registration lets
     * SearchEvents reach onSearchHide while attached.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_help_center, this);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // The progress state stays until showContent or showError replaces it.
        showProgressView(stateLayout);
        tv_title.setText("帮助中心");
        // isCommonSelected starts false, so the filter label is first drawn in the unselected
        // color.
        tvCommonClick(isCommonSelected);
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh(common, search);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh(common, search);
            }
        });
    }

    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new HelpCenterAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider in divider_color, 0.5dp converted to pixels for the current density.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color)
                , Util.dip2px(getContext(), .5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Raised before the request so a load-more footer shown meanwhile does not fire a
                // second request.
                isRefreshing = true;
                mPresenter.onRefresh(common, search);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // Registers this view as the load-more listener, so reaching the footer calls onLoadMore.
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
                // Pausing while the error footer shows stops automatic page requests; tapping it
                // resumes them.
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
                // Opens the detail screen for the item at this position, using its id.
                JumpUtil.go2HelpDetail(getContext(),mList.get(position).getId());
            }
        });

    }

    /**
     * Only recolors the label (red when selected); the filter value itself is set in
     * onClickCommon.
     */
    private void tvCommonClick(boolean flag) {
        if (flag) {
            tv_common.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_common.setTextColor(getResources().getColor(R.color.unselected));
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick(R.id.tv_common)
    public void onClickCommon(View view) {
        // Toggles the filter: first tap sets common to "1" and reloads filtered, a second tap
        // restores "" and reloads everything; search is kept either way.
        if (isCommonSelected) {
            isCommonSelected = false;
            tvCommonClick(isCommonSelected);
            common = "";
        } else {
            isCommonSelected = true;
            tvCommonClick(isCommonSelected);
            common = "1";
        }
        // The dialog shown here is hidden again by showContent, showMoreContent or showError.
        showDialog();
        mPresenter.onRefresh(common, search);
    }

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh(common, search);
    }


    @OnClick(R.id.rl_search)
    public void onClickSearch(View view) {
        // The chosen term comes back later as a SearchEvent handled by onSearchHide.
        JumpUtil.go2HelpSearch(getContext());
    }

    @Override
    public void showContent(List<HelpCenterM> list) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        if (list == null || list.size() == 0) {
            //加载空布局
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mAdapter.addAll(list);
            mList.addAll(list);
        }
    }

    @Override
    public void showMoreContent(List<HelpCenterM> list) {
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
    public void setPresenter(HelpCenterContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv,false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore(common, search);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHide(SearchEvent event) {
        if (!TextUtil.isEmpty(event.str)) {
            showDialog();
            tv_title.setText("搜索 '" + event.str + " ' 的结果");
            search = event.str;
            mPresenter.onRefresh(common, search);
        } else {
            tv_title.setText("帮助中心");
            showDialog();
            search = "";
            mPresenter.onRefresh(common, search);

        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
