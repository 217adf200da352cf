/*
 * Lists the comments of one news item with pull-to-refresh and paging, and posts new comments.
 * requestRefresh and requestLoadMore both go through requestData, which fetches a page by number.
 * It passes the result to showContent for page 0 or to showMoreContent for later pages. mPage
 * tracks the last page asked for and is stepped back when a later page returns nothing or fails.
 * ViewLayout switches between progress, empty, error and content views, while mActive keeps
 * callbacks from touching views after onDestroy.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.CommentBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.CommentAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.EasyRefreshLayout;
import com.renleria.foodfluency.widget.ViewLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.List;

public class CommentListActivity extends BaseActivity {
    @BindView(R.id.rv_main)
    EasyRefreshLayout rv_main;
    @BindView(R.id.et_comment)
    EditText et_commnt;

    CommentAdapter mAdapter;
    @BindView(R.id.statelayout)
    FrameLayout statelayout;
    ViewLayout vLayout;

    private int mPage = 0;
    private boolean mActive;
    /**
     * News id from the "id" extra, sent as a string with both the list request and each posted
     * comment.
     */
    int mNewsId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        unbinder = ButterKnife.bind(this);
        // ViewLayout must exist before initStateLayout, which registers the error-retry listener
        // on it.
        vLayout = new ViewLayout(this, statelayout, rv_main);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        initRecyclerView();
        initStateLayout();
        mNewsId = getIntent().getIntExtra("id", 0);
        // mActive is set before the first request so that request's response is allowed to update
        // the views.
        mActive = true;
        requestRefresh();
        vLayout.showProgressView();
    }

    private void initRecyclerView() {
        mAdapter = new CommentAdapter(this);
        rv_main.setAdapterLoadMore(mAdapter);
        rv_main.setEasyListener(new EasyRefreshLayout.EasyListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoad() {
                requestLoadMore();
            }
        });
    }

    private void initStateLayout() {
        vLayout.setErrorListener(new ViewLayout.ErrorListener() {
            @Override
            public void onErrorClick() {
                requestRefresh();
            }
        });
    }

    /**
     * Handles page 0: a null or empty list shows the empty view; otherwise the adapter's data is
     * replaced.
     */
    void showContent(List<CommentBean> list) {
        rv_main.refreshComplete();
        if (list == null || list.size() == 0) {
            vLayout.showEmptyView();
        } else {
            vLayout.showContentView();
            mAdapter.setNewData(list);

        }
    }

    /**
     * Handles later pages: no items ends loading; otherwise the items are appended and loading
     * resumes.
     */
    void showMoreContent(List<CommentBean> list) {
        if (list == null || list.size() == 0) {
            rv_main.loadFinish();
        } else {
            mAdapter.addData(list);
            rv_main.loadMoreComplete();
        }
    }

    void showError(String msg) {
        ToastUtil.info(this, msg);
    }

    public void requestRefresh() {
        mPage = 0;
        DialogUtils.showProgressDialog(this);
        requestData(mPage);
    }

    public void requestLoadMore() {
        // mPage is raised before the request is sent; requestData steps it back if that page turns
        // out empty or fails.
        mPage++;
        requestData(mPage);
    }

    private void requestData(final int page) {
        NetUtils.getCommentList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                if (mActive) {
                    if (TextUtil.isEmpty(res)) {
                        // An empty body on page 0 shows the empty view; on a later page it ends
                        // loading and steps mPage back.
                        if (page == 0) {
                            showContent(null);
                        } else {
                            showMoreContent(null);
                            // The step-back happens only if no newer request has moved mPage
                            // since. For example, if page 2 fails while mPage is still 2, mPage
                            // becomes 1 and the next load asks for page 2 again.
                            if (mPage == page) {
                                mPage--;
                            }
                        }
                        return;
                    }
                    List<CommentBean> list = GsonUtil.Common4JList(res, CommentBean.class);
                    if (page == 0) {
                        showContent(list);
                    } else {
                        showMoreContent(list);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // A failure on a later page marks load-more as failed; a failure on page 0 shows
                // the error view, whose click retries the refresh.
                if (page > 0) {
                    if (mPage == page) {
                        mPage--;
                    }
                    if (mActive) rv_main.loadMoreFailed();
                } else {
                    if (mActive) rv_main.refreshComplete();
                    vLayout.showErrorView();
                }

                if (mActive)
                    showError("网络请求失败");
            }
        }, this, page, "" + mNewsId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActive = false;
    }

    @OnClick(R.id.iv_back)
    public void onCLickBack(){
        finish();
    }
    @OnClick(R.id.tv_post)
    public void onClickPostComment(){
        // Empty input is refused before the login check, and a logged-out user is sent to the
        // login screen without anything being posted.
        if(TextUtil.isEmpty(et_commnt.getText().toString())){
            ToastUtil.info(this,"评论内容不可以为空");
            return;
        }
        if(!SPUtils.getIsLogin(this)){
            JumpUtil.go2LoginActivity(this);
            return;
        }

        DialogUtils.showProgressDialog(this);
        NetUtils.postComment(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                // After a successful post, the list reloads from page 0 so the new comment
                // appears.
                requestRefresh();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                if (mActive)
                    showError(TextUtil.isEmpty(msg) ? "网络请求失败" : msg);
            }
        },this,""+mNewsId,et_commnt.getText().toString());
    }
    @OnClick(R.id.iv_back)
    public void onClickBack(){
        finish();
    }

}
