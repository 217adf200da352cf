/*
 * Shows a page made of a title, a header image with brief text, and a paged product list with
 * pull-to-refresh and load-more. The constructor inflates and binds the layout, sets up the list
 * adapter with its more, no-more and error footers, adds the header and wires the retry clicks,
 * starting in the progress state. The presenter from setPresenter sends first pages to showContent
 * and later pages to showMoreContent, and reports failures through showError. mList mirrors the
 * adapter's products so a clicked position opens the matching product, and isRefreshing stops
 * load-more from firing during a refresh.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.viewmodel.NewProductDetailM;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.NewProductDetailContract;
import com.renleria.foodfluency.ui.adapter.NewProductDetailAdapter;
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

public class NewProductDetailView extends RootView implements NewProductDetailContract.View, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    NewProductDetailContract.Presenter mPresenter;
    @BindView(R.id.rv_transfer)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    NewProductDetailAdapter mAdapter;
    View headView;
    ImageView iv_head;
    TextView tv_content;
    public NewProductDetailView(Context context) {
        super(context);
        init();
    }

    public NewProductDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private List<Product> mList = new ArrayList<>();
    /**
     * True from a pull-to-refresh until showContent gets a non-null model or showError runs; while
     * true, onLoadMore does not request the next page.
     */
    private boolean isRefreshing = false;
    /**
     * bind must follow inflate because initView uses the bound rv and stateLayout. mActive is set
     * only after initView, and showContent returns early while it is false.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_new_product_detail, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    /**
     * initRecyclerView must run before initHead, which uses mAdapter and registers its item click
     * listener after the empty one set in initRecyclerView.
     */
    private void initView() {
        showProgressView(stateLayout);
        initRecyclerView();
        initHead();
        initStateLayout();
    }

    /**
     * Error and empty retries go back to the progress view and request a first page. Unlike
     * pull-to-refresh, they leave isRefreshing unchanged.
     */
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

    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        mAdapter = new NewProductDetailAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A half-dp divider in divider_color, drawn after the last product but not around the
        // header or footer.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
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
        // This view is the load-more listener. Showing or clicking the no-more footer resumes
        // paging; showing the error footer pauses it until that footer is clicked.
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

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    private void initHead() {
        headView= LayoutInflater.from(getContext()).inflate(R.layout.layout_produt_detail_head,null);
        iv_head=(ImageView)headView.findViewById(R.id.iv_head);
        tv_content=(TextView)headView.findViewById(R.id.tv_content);
        // The position indexes mList, which showContent and showMoreContent fill with the same
        // products in the same order as the adapter.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                 JumpUtil.go2ProvideDetailActivity(getContext(),mList.get(position).getId(),mList.get(position));
            }
        });
        // The header view is created once in initHead and returned as it is. onBindView does
        // nothing because showContent and showMoreContent write to iv_head and tv_content
        // directly.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }


    /**
     * Closes the screen by finishing the host, so mContext must be an Activity or the cast throws
     * ClassCastException.
     */
    @OnClick(R.id.iv_title_back)
    public void onClickView(View view) {
        ((Activity)mContext).finish();
    }

    @Override
    public void showContent(NewProductDetailM model) {
        // Both lists are emptied before the active check, so an inactive view still loses its
        // items; a first page replaces the list rather than adding to it.
        mAdapter.clear();
        mList.clear();
        if (!mActive) {
            return;
        }
        hideDiaog();
        // A null model shows the empty view and leaves isRefreshing unchanged.
        if (model == null) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            List<Product> data = model.getList();
            isRefreshing = false;
            // The model's head must be non-null here, and its list non-null, because addAll throws
            // on null.
            tv_title.setText(model.getHead().getTitle());
            tv_content.setText(model.getHead().getBriefly());
            ImageLoader.load(model.getHead().getLocalPath(),iv_head);
            mList.addAll(data);
            mAdapter.addAll(data);
        }
    }

    @Override
    public void showMoreContent(NewProductDetailM model) {
        // Unlike showContent, this dereferences the model and its head without a null check, and
        // it refreshes the header text and image on every page.
        List<Product> data = model.getList();
        tv_content.setText(model.getHead().getBriefly());
        ImageLoader.load(model.getHead().getLocalPath(),iv_head);
        // A null or empty page calls stopMore. Otherwise the products go into mList and the
        // adapter together, which keeps click positions aligned.
        if (data == null || data.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(data);
            mAdapter.addAll(data);
        }
    }

    @Override
    public void setPresenter(NewProductDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void showError(String msg) {
        // Clearing isRefreshing and the swipe indicator lets load-more run again after a failed
        // refresh; the error view then offers a retry.
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv, false);
        showErrorView(stateLayout, msg);
        hideDiaog();
    }


    @Override
    public void onLoadMore() {
        // Skipped while a pull-to-refresh is pending, so a next-page request can't be added to a
        // list that showContent is about to replace.
        if (!isRefreshing) {
            mPresenter.onLoadMore();
        }
    }
}
