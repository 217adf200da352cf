/*
 * Shows the user's offer messages in a pull-to-refresh, paged list inside a state layout, under a
 * title bar whose back button finishes the host Activity. The presenter loads pages and answers
 * through showContent, showMoreContent and showError, while deleting one message, clearing all
 * messages and marking one read go straight to NetUtils from here. mList mirrors the adapter item
 * for item, so a row position yields the message's id, sourceType and sourceId, and isRefreshing
 * blocks load-more while a pull refresh is pending. Every listener dereferences mPresenter, so
 * setPresenter must run first.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.presenter.contract.OfferMsgContract;
import com.renleria.foodfluency.ui.adapter.OfferMsgAdapter;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class OfferMsgView extends RootView implements OfferMsgContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.rv_transfer)
    EasyRecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    OfferMsgAdapter mAdapter;
    OfferMsgContract.Presenter mPresenter;
    /**
     * Holds the same items in the same order as the adapter; every clear, add and remove is done
     * on both so positions line up.
     */
    private List<HltSysMessage> mList = new ArrayList<>();
    private boolean isRefreshing = false;

    public OfferMsgView(Context context) {
        super(context);
        init();
    }

    public OfferMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_offer_msg, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // The progress state is shown before any data is requested, so the screen stays in loading
        // mode until the presenter's first answer.
        showProgressView(stateLayout);
        initRecyclerView();
        tv_title.setText("报价消息");
        initStateLayout();
    }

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

    /**
     * mContext is taken from getContext() in init, so this view must live inside an Activity or
     * the cast throws ClassCastException.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    private void initRecyclerView() {
        mAdapter = new OfferMsgAdapter(getContext());
        EasyRecyclerUtils.init(rv, getContext());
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
        mAdapter.setMore(R.layout.view_more, this);
        // When the no-more footer shows, or is tapped, paging is resumed at once.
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
        // When the error footer appears, paging is paused until the user taps it.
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

        // A long press asks for confirmation, and only the positive button sends the delete; the
        // position captured at the press is reused after the request returns. Returning true
        // consumes the long press.
        mAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position) {

                new IosAlertDialog(getContext()).builder().setCancelable(false).setTitle("温馨提示").setMsg("确定删除该条信息?")
                        .setPositiveButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestDel(mList.get(position).getId() + "", position);
                            }
                        }).setNegativeButton("不了，谢谢", null).show();
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The destination depends on sourceType: 5 opens a purchase-price detail and 6 an
                // opinion list detail, both keyed by sourceId; any other value opens nothing.
                if (mList.get(position).getSourceType() == 5) {
                    JumpUtil.go2PurchasePriceDetailActivity(getContext(), mList.get(position).getSourceId() + "");
                } else if (mList.get(position).getSourceType() == 6) {
                    JumpUtil.go2OpionListDetail(getContext(), "2", mList.get(position).getSourceId() + "");
                }
                // Whatever the sourceType, a read-mark request is sent for the message id, and its
                // success and error results are both ignored.
                NetUtils.getReadMsg(new HttpAsyncTask.PostFormCompleteListener() {
                    @Override
                    public void onSuccess(String res) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }, getContext(), mList.get(position).getId() + "");
            }
        });
    }

    /**
     * On success the row at pos is removed from the adapter and from mList, so every later row
     * shifts up by one; on failure the message is shown in a warning toast. The loading dialog is
     * hidden in both cases.
     */
    private void requestDel(String id, final int pos) {
        showDialog();
        NetUtils.delMsg(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                mAdapter.remove(pos);
                // keep the backing list in step with the adapter
                mList.remove(pos);
                hideDiaog();
            }

            @Override
            public void onError(String msg) {
                hideDiaog();
                ToastUtil.warn(getContext(), msg);
            }
        }, getContext(), id);
    }

    /**
     * On success mAdapter and mList are cleared and the state layout switches to empty.
     */
    private void empty(String type) {
        showDialog();
        // On failure both lists stay as they were and the returned message is shown in a warning
        // toast.
        NetUtils.emptyMsg(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                mAdapter.clear();
                mList.clear();
                showEmptyView(stateLayout);
                hideDiaog();
            }

            @Override
            public void onError(String msg) {
                hideDiaog();
                ToastUtil.warn(getContext(), msg);
            }
        }, getContext(), type);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showContent(List<HltSysMessage> list) {
        // Both the adapter and mList are emptied before adding, so a refresh replaces the list
        // rather than appending to it; a null or zero-size list switches to the empty state.
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public void showMoreContent(List<HltSysMessage> list) {
        // Unlike showContent, this leaves isRefreshing and the loading dialog unchanged; an empty
        // page calls stopMore, which shows the no-more footer, and a non-empty page is appended to
        // both lists.
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setPresenter(OfferMsgContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // A failed load stops the refresh spinner and switches to the empty state, so the user can
        // retry through the emptyClick handler.
        isRefreshing = false;
        hideDiaog();
        EasyRecyclerUtils.setRefreshState(rv, false);
        showEmptyView(stateLayout);
    }

    @Override
    public void onLoadMore() {
        // No page request is made while a pull refresh is pending.
        if (!isRefreshing) {
            mPresenter.onLoadMore();
        }
    }

    /**
     * Confirming the dialog clears every message by calling empty with type "3"; the negative
     * button only closes the dialog.
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        new IosAlertDialog(getContext()).builder().setCancelable(false).setTitle("温馨提示").setMsg("是否清空消息?")
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        empty("3");
                    }
                }).setNegativeButton("不了，谢谢", null).show();
    }
}
