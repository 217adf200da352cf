/*
 * Shows a paged list of system messages with pull-to-refresh, load-more, tap-to-open, long-press
 * delete and clear-all. Refresh and load-more requests go to the presenter given by setPresenter.
 * The view's side of the contract is showContent, showMoreContent and showError, which rebuild or
 * extend the list. Each message is kept both in mAdapter and in mList, and the click listeners
 * read mList by adapter position, so every add, remove or clear is applied to both. Delete,
 * clear-all and mark-as-read call NetUtils directly rather than the presenter. setPresenter must
 * run before any refresh, because the listeners call mPresenter without a null check.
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
import com.renleria.foodfluency.model.bean.viewmodel.HltSysMessage;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.presenter.contract.BusinessMsgContract;
import com.renleria.foodfluency.ui.adapter.BusinessMsgAdapter;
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

/**
 * 商业消息
 */

public class BusinessMsgView extends RootView implements BusinessMsgContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.rv_transfer)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    BusinessMsgAdapter mAdapter;
    BusinessMsgContract.Presenter mPresenter;
    /**
     * Mirrors the adapter's items, indexed by the same positions the click and long-click
     * listeners receive.
     */
    private List<HltSysMessage> mList = new ArrayList<>();
    /**
     * Set when a pull-to-refresh starts and cleared in showContent or showError. While it is set, load-more
     * requests are ignored.
     */
    private boolean isRefreshing = false;

    public BusinessMsgView(Context context) {
        super(context);
        init();
    }

    public BusinessMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is inflated into this view before binding, because ButterKnife.bind looks up the
     * bound views among these children; initView then relies on the bound fields.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_buiness_msg, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // Starts in the progress state until a showContent or showError call replaces it.
        showProgressView(stateLayout);
        initStateLayout();
        initRecyclerView();
        tv_title.setText("生意消息");
    }

    private void initStateLayout() {
        // The error state and the empty state retry in the same way: they show progress again and
        // ask the presenter for a full refresh.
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
        mAdapter = new BusinessMsgAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        // The divider uses divider_color and is half a dp thick, converted to pixels by
        // Util.dip2px.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        // Draws the divider under the last item too, but not for header or footer views.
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

            // Pull distance and enable changes are not used.
            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        // The more footer calls back this view's onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        // Whether the no-more footer is shown or clicked, resumeMore is called again.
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
        // When the error footer shows, load-more is paused until the user taps the footer, which
        // resumes it.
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
                // The source type picks the detail screen, and the source id is passed as a
                // string. Types 3, 4, 7 and 8 each open a different screen, and other types open
                // none. Example: sourceType 7 with sourceId 42 calls go2DirectPurchaseDetail with
                // "42".
                if (mList.get(position).getSourceType() == 3) {
                    JumpUtil.go2PurchaseDetail(getContext(), "" + mList.get(position).getSourceId(), "");
                } else if (mList.get(position).getSourceType() == 4) {
                    JumpUtil.go2ProvideDetailActivity(getContext(), "" + mList.get(position).getSourceId(), null);
                }
                else if (mList.get(position).getSourceType() == 7) {
                    JumpUtil.go2DirectPurchaseDetail(getContext(),""+mList.get(position).getSourceId());
                }
                else if (mList.get(position).getSourceType() == 8) {
                    JumpUtil.go2SelfSellDetailActivity(getContext(),""+mList.get(position).getSourceId(),null);
                }
                // For every type, the message id is then reported as read. The outcome is ignored
                // either way, and the list is not changed.
                NetUtils.getReadMsg(new HttpAsyncTask.PostFormCompleteListener() {
                    @Override
                    public void onSuccess(String res) {
                    }

                    @Override
                    public void onError(String msg) {

                    }
                },getContext(),""+mList.get(position).getId());
            }
        });
        mAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position) {
                // The dialog cannot be cancelled, so the user must pick a button. The position
                // captured here is the one removed if the server delete succeeds.
                new IosAlertDialog(getContext()).builder()
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMsg("确定删除该条信息?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestDel("" + mList.get(position).getId(), position);
                            }
                        }).setNegativeButton("不了，谢谢", null).show();
                return true;
            }
        });
    }

    /**
     * Deletes one message on the server by id. Only on success is the row at pos removed locally.
     * On failure the list stays as it is and the returned message is shown as a warning toast.
     */
    private void requestDel(String id, final int pos) {
        showDialog();
        NetUtils.delMsg(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                mAdapter.remove(pos);
                // keep the backing list in step with the adapter
                mList.remove(pos);
                // Closes the dialog opened by showDialog at the start of the request.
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
     * Asks the server to clear the messages of the given type. On success both collections are
     * emptied and the empty state is shown. On failure a toast shows the message and the list is
     * kept.
     */
    private void empty(String type) {
        showDialog();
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

    /**
     * mContext is cast to Activity, so this view must be inflated with an Activity context.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    /**
     * Replaces the whole list with a fresh first page. Both collections are cleared first, so a
     * null or empty page leaves no stale rows and shows the empty state. Otherwise the same items
     * go into mList and the adapter.
     */
    @Override
    public void showContent(List<HltSysMessage> list) {
        isRefreshing = false;
        mAdapter.clear();
        hideDiaog();
        mList.clear();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    /**
     * Appends a further page. A null or empty page instead calls stopMore to end load-more.
     */
    @Override
    public void showMoreContent(List<HltSysMessage> list) {
        if (list != null && list.size() != 0) {
            mList.addAll(list);
            mAdapter.addAll(list);
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void setPresenter(BusinessMsgContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Turns off the swipe spinner through setRefreshState(rv, false), then replaces the view with
     * the error state showing msg. Tapping it retries through errorClick.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, false);
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        if (!isRefreshing)
            mPresenter.onLoadMore();
    }

    /**
     * Opens a confirmation dialog that cannot be cancelled; on confirm it clears messages by
     * calling empty with type "2".
     */
    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        new IosAlertDialog(getContext()).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("是否清空消息?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        empty("2");
                    }
                }).setNegativeButton("不了，谢谢", null).show();
    }
}
