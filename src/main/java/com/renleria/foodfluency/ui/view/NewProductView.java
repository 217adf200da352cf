/*
 * Shows a refreshable list of products and opens a product's detail page when a logged-in user
 * taps it. The constructor inflates and binds the layout, builds the adapter with 10dp white
 * dividers, then shows progress and wires the retry clicks. The presenter set through setPresenter
 * answers with showContent, which replaces the whole list, or with showError. mList is kept in the
 * adapter's order so that a clicked position maps to the matching product.
 */
package com.renleria.foodfluency.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.NewProduct;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.presenter.contract.NewProductContract;
import com.renleria.foodfluency.ui.adapter.NewProductAdapter;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class NewProductView extends RootView implements NewProductContract.View, RecyclerArrayAdapter.OnLoadMoreListener {


    NewProductContract.Presenter mPresenter;
    @BindView(R.id.rv_sell_food)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    NewProductAdapter mAdapter;
    public NewProductView(Context context) {
        super(context);
        init();
    }

    public NewProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private List<Product> mList = new ArrayList<>();
    private boolean isRefreshing = false;
    /**
     * bind must follow inflate so that initView finds rv and stateLayout already bound.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_new_product, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        initRecyclerView();
        showProgressView(stateLayout);
        initStateLayout();
    }

    /**
     * Both the error and empty states retry by returning to the progress view and asking the
     * presenter for a fresh list.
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
        mAdapter = new NewProductAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 10dp divider in background_white, drawn after the last item but not around the header
        // or footer, which leaves white gaps between products.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.background_white), Util.dip2px(getContext(), 10f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail page opens only when DigestUtils.isLoginAuth returns true, using the
                // id of the product at the clicked position in mList. Otherwise the tap does
                // nothing here.
                if(DigestUtils.isLoginAuth(getContext()))
                JumpUtil.go2NewProductDetail(getContext(),mList.get(position).getId());
            }
        });
    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showContent(NewProduct content) {
        // Null content, a null list and an empty list all show the empty view and keep whatever
        // the adapter already holds.
        if (content == null || content.getList() == null || content.getList().size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            List<Product> data = content.getList();
            isRefreshing = false;
            // The adapter and mList are cleared and refilled together, so positions passed to the
            // click listener index the same product.
            mAdapter.clear();
            mList.clear();
            mList.addAll(data);
            mAdapter.addAll(data);
            hideDiaog();
        }

    }

    @Override
    public void showMoreContent(NewProduct content) {


    }

    @Override
    public void setPresenter(NewProductContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }


    @Override
    public void showError(String msg) {
        // Stops the swipe indicator and switches the state layout to its error view with msg; the
        // retry there goes back through the presenter.
        EasyRecyclerUtils.setRefreshState(rv, false);
        showErrorView(stateLayout, msg);
        hideDiaog();
    }


    @Override
    public void onLoadMore() {

    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
