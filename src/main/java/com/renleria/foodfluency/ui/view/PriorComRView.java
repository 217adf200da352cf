/*
 * Custom view that shows a refreshable list built from the view_prior_com_recommand layout. It
 * uses the same PriorComNAdapter and the same setup as PriorComNView. The constructors call
 * init(), which inflates the layout, binds rv_list, configures the list and sets mActive. Each
 * pull to refresh refills the adapter 1500 ms later with five new Product objects, without
 * consulting the presenter.
 */
package com.renleria.foodfluency.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.presenter.contract.PriorComRContract;
import com.renleria.foodfluency.ui.adapter.PriorComNAdapter;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;

import java.util.ArrayList;
import java.util.List;

public class PriorComRView extends RootView implements PriorComRContract.View {
    /**
     * Null until setPresenter is called; no method here reads it.
     */
    PriorComRContract.Presenter mPresenter;
    @BindView(R.id.rv_list)
    EasyRecyclerView rv_list;

    PriorComNAdapter mAdapter;

    public PriorComRView(Context context) {
        super(context);
        init();
    }

    public PriorComRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The steps run in this order on purpose: inflate, then bind (rv_list exists only after
     * inflation), then configure the list, then mark the view active. isActive() stays false until
     * every earlier step has succeeded.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_prior_com_recommand, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;

    }

    private void initView() {
        initRecyclerView();
    }


    /**
     * The divider uses the divider_color resource and a 20 dp value converted to pixels.
     * setDrawLastItem(true) also puts a divider below the final row.
     */
    private void initRecyclerView() {
        ViewUtils.setRefreshColor(rv_list.getSwipeToRefresh());
        mAdapter = new PriorComNAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 20), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(mAdapter);
        rv_list.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // postDelayed runs the refill on rv_list's UI thread after 1500 ms. Each refresh
                // clears the adapter first, so after any refresh it holds five items, not a
                // growing list.
                rv_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.clear();
                        List<Product> products = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            products.add(new Product());
                        }
                        mAdapter.addAll(products);
                    }
                }, 1500);
            }

            // These callbacks are required by OnPullRefreshListener but do nothing here.
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Keeps whatever StringUtils.checkNotNull returns for the presenter.
     */
    @Override
    public void setPresenter(PriorComRContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {

    }
}
