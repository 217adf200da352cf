/*
 * Shows the user's saved supply and demand entries (Product) as a paged pull-to-refresh list, with
 * vLayout switching between the progress, empty, error and content views. initView wires the
 * adapter and the refresh and load listeners, then starts the first refresh. requestRefresh resets
 * to page 0 and requestLoadMore moves forward one page; both call requestData. Its callback sends
 * page 0 to showContent and later pages to showMoreContent. The shared mPage counter is rolled
 * back when a load-more answer is empty or fails, so the same page is asked for next time.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.CollectProvideAdapter;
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
 * 描述：收藏供需信息
 */
public class CollectProvideFragment extends BaseFragment {
    /**
     * Filled by the binding class and nulled on unbind, which is why onError guards against null.
     */
    @BindView(R.id.rv_main)
    EasyRefreshLayout rv_main;
    @BindView(R.id.statelayout)
    FrameLayout statelayout;
    CollectProvideAdapter mAdapter;
    ViewLayout vLayout;
    /**
     * Zero-based page index sent as "start"; 0 means replace the list and higher values mean
     * append.
     */
    private int mPage = 0;
    private boolean mActive;


    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Created before initStateLayout and requestRefresh, because the error listener and the
        // callbacks rely on it.
        vLayout = new ViewLayout(getContext(), statelayout, rv_main);
        ViewColor.setColor(getActivity(), this.getResources().getColor(R.color.main_color));
        initRecyclerView();
        initStateLayout();
        mActive = true;
        requestRefresh();
        // The progress view goes up after the request starts; the callbacks later swap in the
        // content, empty or error view.
        vLayout.showProgressView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collect_provide;
    }

    private void initRecyclerView() {
        mAdapter = new CollectProvideAdapter(getActivity());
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
     * The refresh spinner is stopped in every case; a null or empty list shows the empty view and
     * keeps any rows the adapter already holds.
     */
    void showContent(List<Product> data) {
        rv_main.refreshComplete();
        if (data == null || data.size() == 0) {
            vLayout.showEmptyView();
        } else {
            vLayout.showContentView();
            mAdapter.setNewData(data);
        }
    }

    /**
     * An empty page calls loadFinish rather than loadMoreComplete and adds nothing to the adapter.
     */
    void showMoreContent(List<Product> data) {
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
        // Page 0 makes the callback go through showContent, which replaces the adapter data.
        mPage = 0;
        DialogUtils.showProgressDialog(getContext());
        requestData(mPage);
    }

    public void requestLoadMore() {
        // Advanced before the request; an empty or failed answer moves it back, e.g. 1 goes to 2
        // and then back to 1.
        mPage++;
        requestData(mPage);
    }

    private void requestData(final int page) {
        final Map<String, String> map = new HashMap<>();
        // Page number as text, e.g. page 1 sends start "1"; the page size is fixed at 10.
        map.put("start", page + "");
        map.put("size", "10");

        NetUtils.getMyCollect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // Runs for load-more answers as well, even though only requestRefresh showed the
                // dialog.
                DialogUtils.canceDialog();
                if (mActive) {
                    if (TextUtil.isEmpty(res)) {
                        if (page == 0) showContent(null);
                        else {
                            showMoreContent(null);
                            // Undoes the increment only while mPage still equals this request's
                            // page, so a refresh started in the meantime, which reset mPage to 0,
                            // is not disturbed.
                            if (mPage == page) {
                                mPage--;
                            }
                        }
                        return;
                    }
                    // The body is parsed as a JSON list of Product, then routed to replace or
                    // append by page number.
                    List<Product> beans = GsonUtil.Common4JList(res, Product.class);
                    if (page == 0) showContent(beans);
                    else showMoreContent(beans);
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // Load-more failure rolls the page back and reports the failed load; refresh
                // failure shows the error view, whose click calls requestRefresh again.
                if (page > 0) {
                    if (mPage == page) {
                        mPage--;
                    }
                    if (rv_main != null) rv_main.loadMoreFailed();
                } else {
                    if (rv_main != null) rv_main.refreshComplete();
                    vLayout.showErrorView();
                }
                // Only this toast depends on mActive; the view updates above run regardless.
                if (mActive)
                    showError("网络请求失败");
            }
        }, getActivity(), GsonUtil.BeanToGsonStr(map));

    }

}
