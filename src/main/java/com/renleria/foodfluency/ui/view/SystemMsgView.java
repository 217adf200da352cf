/*
 * Shows a paged list of system messages and passes user actions to a SystemMsgContract.Presenter,
 * which answers through showContent, showMoreContent and showError. Construction inflates the
 * layout, binds the views, shows the progress state and sets up pull-to-refresh, load-more,
 * no-more and error footers. setPresenter must run before any retry, refresh or load-more, because
 * those call mPresenter directly. mList mirrors the adapter's items so that clicks and deletes can
 * look messages up by position.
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
import com.renleria.foodfluency.presenter.contract.SystemMsgContract;
import com.renleria.foodfluency.ui.adapter.SystemMsgAdapter;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgView extends RootView implements SystemMsgContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Every add, clear and remove on this adapter is paired with the same change on mList.
     */
    SystemMsgAdapter mAdapter;

    @BindView(R.id.rv_transfer)
    EasyRecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;

    SystemMsgContract.Presenter mPresenter;

    /**
     * Stays index-aligned with the adapter's rows; the click and long-press handlers read message
     * fields from it by adapter position.
     */
    private List<HltSysMessage> mList = new ArrayList<>();

    /**
     * True from a pull-to-refresh until showContent or showError arrives; while it is set,
     * onLoadMore does not request another page.
     */
    private boolean isRefreshing = false;

    public SystemMsgView(Context context) {
        super(context);
        init();
    }

    public SystemMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Views must be bound before initView touches stateLayout and rv; isActive returns the mActive
     * flag set here.
     */
    private void init(){
        mContext = getContext();
        inflate(mContext,R.layout.view_system_msg,this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // The screen starts in the progress state until the first showContent or showError
        // replaces it.
        showProgressView(stateLayout);
        initRecyclerView();

        tv_title.setText("系统消息");
        initStateLayout();
    }

    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    private void initStateLayout() {
        // Both the error state and the empty state retry the same way: show progress, then ask the
        // presenter for a fresh first page.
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
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());

        mAdapter = new SystemMsgAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The divider width is 0.5 passed through Util.dip2px; it is drawn under the last item but
        // not around the header or footer.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);

        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);


        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the flag before the request makes load-more ignore the footer until the
                // refreshed list arrives.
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

        // This view is the load-more listener, so reaching the footer calls onLoadMore below.
        mAdapter.setMore(R.layout.view_more, this);
        //没有更多的显示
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
        // The error footer pauses load-more when it is shown and resumes it when tapped.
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
                // The target screen depends on sourceType, then sourceId. Type 1 picks one of four
                // screens for sourceId 1 to 4 and opens nothing for other ids. Type 2 opens a web
                // page with the content when sourceId is 0, and the detail screen otherwise; for
                // example, sourceId 57 passes "57". Type 9 always opens the detail screen, and any
                // other type opens nothing.
                if (mList.get(position).getSourceType() == 1) {//实名认证
                    if (mList.get(position).getSourceId() == 1) {//判断是否为通过审核
                        JumpUtil.go2AuthPassActivity(getContext());
                    } else if (mList.get(position).getSourceId() == 2) {
                        JumpUtil.go2AuthFailedActiivity(getContext(),mList.get(position).getContent());
                    }else if (mList.get(position).getSourceId() == 3){
                        JumpUtil.go2MyPurchaseActivity(getContext());
                    }else if (mList.get(position).getSourceId() == 4){
                        JumpUtil.go2MyProvideActivity(getContext());
                    }
                } else if (mList.get(position).getSourceType() == 2){//普通信息,判断sourceId是否为0
                    if (mList.get(position).getSourceId() ==0){//都跳转到网页
                        JumpUtil.go2WebViewActivity(getContext(),"系统通知",mList.get(position).getContent());
                    }else
                        JumpUtil.go2NewDetailActivity(getContext(),mList.get(position).getSourceId()+"");
                }else if (mList.get(position).getSourceType() == 9){//9 新闻
                    JumpUtil.go2NewDetailActivity(getContext(),mList.get(position).getSourceId()+"");
                }

                // Sent for every tapped item whatever its type; both outcomes are ignored, so
                // nothing in the list changes locally.
                NetUtils.getReadMsg(new HttpAsyncTask.PostFormCompleteListener() {
                    @Override
                    public void onSuccess(String res) {

                    }
                    @Override
                    public void onError(String message) {

                    }
                },getContext(),mList.get(position).getId()+"");//将消息置为已读
            }
        });

        //长按删除事件
        mAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position) {
                // position is captured at the long-press and used later, when the user confirms.
                new IosAlertDialog(getContext()).builder().setCancelable(false)
                        .setTitle("温馨提示")
                        .setMsg("确定删除该条信息?")
                        .setPositiveButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestDel(mList.get(position).getId()+"",position);
                            }
                        }).setNegativeButton("不了，谢谢", null).show();
                return true;
            }
        });
    }

    /**
     * On success, the row at pos leaves both the adapter and mList; on failure, only a warning
     * with the server message is shown and the list is unchanged.
     */
    private void requestDel(String id,final int pos) {
        showDialog();
        NetUtils.delMsg(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                mAdapter.remove(pos);
                // keep the backing list in step with the adapter
                if (pos >= 0 && pos < mList.size()) {
                    mList.remove(pos);
                }
                hideDiaog();
            }

            @Override
            public void onError(String message) {
                hideDiaog();
                ToastUtil.warn(getContext(),message);
            }
        },getContext(),id);
    }

    /**
     * The adapter and mList are emptied, and the empty state shown, only on success, so a failed
     * request leaves the list as it was.
     */
    private void empty(String type){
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
            public void onError(String message) {
                hideDiaog();
                ToastUtil.warn(getContext(),message);
            }
        },getContext(),type);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Assumes the view's context is an Activity; any other context makes the cast throw
     * ClassCastException.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View v){
        ((Activity)mContext).finish();
    }

    @Override
    public void showContent(List<HltSysMessage> list) {
        // Handles a first page or a refresh by replacing all items. A null or zero-length list
        // switches to the empty state instead of showing an empty recycler.
        isRefreshing = false;
        mAdapter.clear();
        hideDiaog();
        mList.clear();
        if (list ==null || list.size() == 0){
            showEmptyView(stateLayout);
            return;
        }

        showContentView(stateLayout);

        mList.addAll(list);
        mAdapter.addAll(list);
    }

    @Override
    public void showMoreContent(List<HltSysMessage> list) {
        // A null or empty later page stops the load-more footer; otherwise the items are appended
        // to both lists in the same order, keeping positions aligned.
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
            return;
        }
        mList.addAll(list);
        mAdapter.addAll(list);
    }

    @Override
    public void setPresenter(SystemMsgContract.Presenter presenter) {
        // Every retry, refresh and load-more path calls mPresenter, so this must run before the
        // user can interact.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // Clearing the flag lets load-more work again after a failed refresh; tapping the error
        // state retries through the listener from initStateLayout.
        isRefreshing = false;
        showErrorView(stateLayout,msg);
        hideDiaog();
    }

    @Override
    public void onLoadMore() {
        // Paging is skipped while a pull-to-refresh is pending, because showContent will replace
        // the whole list anyway.
        if (!isRefreshing) {
            mPresenter.onLoadMore();
        }
    }

    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View v) {
        new IosAlertDialog(getContext()).builder().setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("是否清空消息?")
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // empty is only ever called here, always with type "1"; the negative
                        // button passes no listener, so it only closes the dialog.
                        empty("1");
                    }
                }).setNegativeButton("不了，谢谢", null).show();
    }
}
