/*
 * Lists items in a single column with dividers, driven by the presenter of PauseContract, with
 * pull-to-refresh, paging and progress, empty and error screens. The constructor inflates and
 * binds the layout and builds the list; the presenter is set afterwards through setPresenter and
 * is called by every refresh, retry and load-more path. showContent replaces the list or shows the
 * empty screen, showMoreContent appends a page or ends paging, and showError shows the error
 * screen. mList holds the same items as the adapter so a click can read the tapped item's id.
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
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;
import com.renleria.foodfluency.presenter.contract.PauseContract;
import com.renleria.foodfluency.ui.adapter.PauseAdapter;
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

public class PauseView extends RootView implements PauseContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.root)
    View root;
    PauseAdapter mAdapter;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    PauseContract.Presenter mPresenter;
    @BindView(R.id.rv_off_shelve)
    EasyRecyclerView rv;
    /**
     * Kept in step with the adapter so a click position maps to an item.
     */
    List<ShelveingB> mList = new ArrayList<>();
    /**
     * True between a pull-to-refresh and its result or error; onLoadMore is ignored meanwhile.
     */
    private boolean isRefreshing = false;

    public PauseView(Context context) {
        super(context);
        init();
    }

    public PauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binding must come before initView, which uses the bound views; calling initView here means
     * both constructors get it.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_pause, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        initRecyclerView();
        initStateLayout();
    }

    private void initStateLayout() {
        // Both the error and empty screens go back to progress and ask for a full refresh.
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

    private void initRecyclerView() {
        mAdapter = new PauseAdapter(getContext());

        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // A 0.5 dp divider in the divider colour with no side padding, drawn under the last item
        // but not around the header or footer.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);//color & height & paddingLeft & paddingRight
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
        // Reaching the end of the list calls this view's onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {

            @Override
            public void onNoMoreShow() {
                // Showing or tapping the no-more footer re-enables loading for a later scroll.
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
                // Load-more stays paused while the error footer shows, and a tap on it resumes.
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
                // Passes only the id, as a string, with no item object, so the detail screen gets
                // nothing else about the item.
                JumpUtil.go2ProvideDetailActivity(getContext(), mList.get(position).getId() + "", null);
            }
        });

    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Retries with a dialog rather than the state layout's progress screen.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        showDialog();
        mPresenter.onRefresh();
    }

    @Override
    public void showContent(List<ShelveingB> list) {
        // The refresh flag, the dialog and the network-error dialog are cleared first, whatever
        // the result.
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();

        // The list is replaced whole; a null or empty list shows the empty screen instead of an
        // empty list.
        if (list != null && list.size() != 0) {
            showContentView(stateLayout);
            mList.addAll(list);
            mAdapter.addAll(list);
        } else {
            showEmptyView(stateLayout);
        }
    }

    @Override
    public void showMoreContent(List<ShelveingB> list) {
        hideDiaog();
        isRefreshing = false;
        if (list != null) {
            // A null or empty page ends paging: stopMore shows the no-more footer instead of
            // requesting again.
            if (list.size() == 0) {
                mAdapter.stopMore();
            } else {
                //加载更多数据
                mList.addAll(list);
                mAdapter.addAll(list);
            }
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void setPresenter(PauseContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        // Stops the refresh spinner and pauses load-more before showing the error screen with the
        // message.
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // Skipped during a pull-to-refresh; otherwise shows a dialog while the presenter fetches
        // the next page.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore();
        }
    }

    public void showProgress() {
        showProgressView(stateLayout);
    }
}
