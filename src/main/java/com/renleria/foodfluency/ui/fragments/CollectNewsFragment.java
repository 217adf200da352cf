/*
 * Shows the user's saved news as a paged pull-to-refresh list, with vLayout switching between the
 * progress, empty, error and content views. initView wires the adapter and listeners and starts
 * the first refresh. Pull-to-refresh and the error view both call requestRefresh, and scrolling to
 * the end calls requestLoadMore. Both go through requestData, whose callback sends page 0 to
 * showContent and later pages to showMoreContent. mPage is shared by the two request paths and the
 * callbacks: an empty or failed load-more steps it back, so the next load-more asks for the same
 * page again.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.CollectNews1Adapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.EasyRefreshLayout;
import com.renleria.foodfluency.widget.ViewLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：收藏新闻
 */
public class CollectNewsFragment extends BaseFragment {
    /**
     * Filled and cleared by the binding class; after unbind it is null again, which is why onError
     * checks it before use.
     */
    @BindView(R.id.rv_main)
    EasyRefreshLayout rv_main;
    @BindView(R.id.statelayout)
    FrameLayout statelayout;
    CollectNews1Adapter mAdapter;
    ViewLayout vLayout;
    /**
     * Zero-based page index sent as "start"; 0 means a full refresh, and anything higher appends
     * to the list.
     */
    private int mPage = 0;
    private boolean mActive;


    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Must exist before initStateLayout and requestRefresh, since both the error listener and
        // the request callbacks use it.
        vLayout = new ViewLayout(getContext(), statelayout, rv_main);
        ViewColor.setColor(getActivity(), this.getResources().getColor(R.color.main_color));
        initRecyclerView();
        initStateLayout();
        mActive = true;
        // The progress view is shown after the request is started; the callbacks later replace it
        // with the content, empty or error view.
        requestRefresh();
        vLayout.showProgressView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collect_news;
    }

    private void initRecyclerView() {
        mAdapter = new CollectNews1Adapter();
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
     * Ends the refresh spinner first in every case; on a null or empty list it only shows the
     * empty view and leaves the adapter's old rows untouched.
     */
    void showContent(List<NewsBean> data) {
        rv_main.refreshComplete();
        if (data == null || data.size() == 0) {
            vLayout.showEmptyView();
        } else {
            vLayout.showContentView();
            mAdapter.setNewData(data);
        }
    }

    /**
     * An empty page calls loadFinish instead of loadMoreComplete, and the adapter is not touched.
     */
    void showMoreContent(List<NewsBean> data) {
        if (data == null || data.size() == 0) {
            rv_main.loadFinish();
        } else {
            mAdapter.addData(data);
            rv_main.loadMoreComplete();
        }
    }

    void showError(String msg) {
        ToastUtil.info(getContext(), msg);
    }


    public void requestRefresh() {
        // Resetting to 0 makes the callback treat the answer as a fresh list rather than an
        // appended page.
        mPage = 0;
        DialogUtils.showProgressDialog(getContext());
        requestData(mPage);
    }

    public void requestLoadMore() {
        // Incremented before the request; the callbacks undo it if that page comes back empty or
        // fails, e.g. 2 becomes 3 and then returns to 2.
        mPage++;
        requestData(mPage);
    }

    private void requestData(final int page) {
        final Map<String, String> map = new HashMap<>();
        // The page number goes out as text, e.g. page 2 gives start "2", with a fixed page size of
        // 10.
        map.put("start", page + "");
        map.put("size", "10");


        NetUtils.getMyCollectNews(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Cancelled for load-more answers too, although only requestRefresh opened the
                // dialog.
                DialogUtils.canceDialog();
                if (mActive) {
                    if (TextUtil.isEmpty(res)) {
                        if (page == 0) showContent(null);
                        else {
                            showMoreContent(null);
                            // Steps back only if no newer request has changed mPage: if a refresh
                            // has reset it to 0 while page 3 was loading, 0 != 3 and nothing is
                            // undone.
                            if (mPage == page) {
                                mPage--;
                            }
                        }
                        return;
                    }
                    // The response is parsed as a JSON list of NewsBean, and the page number again
                    // picks replace or append.
                    List<NewsBean> beans = GsonUtil.Common4JList(res, NewsBean.class);
                    if (page == 0) showContent(beans);
                    else showMoreContent(beans);
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // A failed load-more rolls the page back and marks the load as failed; a failed
                // refresh shows the error view, whose click retries requestRefresh.
                if (page > 0) {
                    if (mPage == page) {
                        mPage--;
                    }
                    if (rv_main != null) rv_main.loadMoreFailed();
                } else {
                    if (rv_main != null) rv_main.refreshComplete();
                    vLayout.showErrorView();
                }
                // The toast is shown only while mActive is set, but the view changes above are
                // made in either case.
                if (mActive)
                    showError("网络请求失败");
            }
        }, getActivity(), GsonUtil.BeanToGsonStr(map));

    }

}
