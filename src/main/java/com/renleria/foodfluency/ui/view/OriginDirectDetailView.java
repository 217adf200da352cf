/*
 * Shows a pull-to-refresh list with two headers: an image-and-text block, then a horizontal
 * category strip. Construction inflates and binds the layout, shows the progress state, and builds
 * the list, the headers and the retry handlers in that order. Pull-down, error retry and empty
 * retry each call the presenter's onRefresh. The presenter answers with setContent, which fills
 * the title, header, background color, strip and list rows, or with showError. hotList is shared
 * with categoryAdapter, so setContent refills it in place and notifies the adapter. setPresenter
 * must run before any refresh.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.renleria.foodfluency.model.bean.viewmodel.HltOriginDirect;
import com.renleria.foodfluency.model.bean.viewmodel.OrginDirectDetail;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.OriginDirectDetailContract;
import com.renleria.foodfluency.ui.adapter.OriginDirectCategoryAdapter;
import com.renleria.foodfluency.ui.adapter.OriginDirectDetailAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.HorizontalRView;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class OriginDirectDetailView extends RootView implements OriginDirectDetailContract.View{

    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    @BindView(R.id.rv_main)
    EasyRecyclerView rv_main;

    @BindView(R.id.tv_title)
    TextView tv_title;

    OriginDirectDetailAdapter mAdapter;

    OriginDirectDetailContract.Presenter mPresenter;

    //header
    View headView;
    ImageView iv_header;
    TextView tv_header;

    View categoryView;

    OriginDirectCategoryAdapter categoryAdapter;

    /**
     * This same list instance is given to categoryAdapter and indexed by strip clicks. It is only
     * cleared and refilled, never reassigned, so all three stay in step.
     */
    List<HltOriginDirect> hotList = new ArrayList<>();

    public OriginDirectDetailView(Context context) {
        super(context);
        init();
        // initView runs after init because it uses the views that init binds.
        initView();
    }

    public OriginDirectDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
    }

    private void init(){
        mContext = getContext();
        inflate(mContext, R.layout.view_origin_direct_detail, this);
        unbinder= ButterKnife.bind(this);
        mActive = true;
    }

    private void initView(){
        showProgressView(stateLayout);
        // The adapter must exist before the two header methods call mAdapter.addHeader. The
        // headers appear in the order they are added: the image block first, then the strip.
        initRVMain();
        initHeaderView();
        initCategory();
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

    private void initRVMain() {
        ViewUtils.setRefreshColor(rv_main.getSwipeToRefresh());
        mAdapter = new OriginDirectDetailAdapter(getContext());
        rv_main.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 0dp spacing converts to 0px. The decoration mainly sets the padding flags that follow,
        // including padding around headers and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) DensityUtils.convertDpToPixel(0, getContext()));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingHeaderFooter(true);
        rv_main.addItemDecoration(itemDecoration);
        rv_main.setAdapter(mAdapter);

        //下拉刷新
        rv_main.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    /**
     * 初始化headView
     */
    private void initHeaderView(){
        // The header is inflated with no parent, so the layout's root LayoutParams are not applied
        // here.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_origin_header,null);
        iv_header = (ImageView)headView.findViewById(R.id.iv_header);
        tv_header = (TextView)headView.findViewById(R.id.tv_header);
        //addHeader
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The same instance is returned every time. That keeps iv_header and tv_header
                // pointing at the view that setContent later fills.
                return headView;
            }

            @Override
            public void onBindView(View headerView) {}
        });
    }

    private void initCategory() {
        categoryView = LayoutInflater.from(mContext).inflate(R.layout.header_place_direct_class, null);

        HorizontalRView recyclerView = (HorizontalRView) categoryView.findViewById(R.id.rv_category);
        categoryAdapter = new OriginDirectCategoryAdapter(getContext(), hotList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setLayoutManager(manager);
        DividerDecoration itemDecoration = new DividerDecoration(this.getContext().getResources().getColor(R.color.divider_color), 0, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);

        //addHeader
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The minimum width is the screen width minus 20dp. For example, a 1080px screen
                // at density 3 gives 1080 − 60 = 1020px.
                categoryView.setMinimumWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 20));
                return categoryView;
            }

            @Override
            public void onBindView(View headerView) {

                ViewGroup parent = (ViewGroup) headerView;
                // This asks the ancestors not to intercept touch events, so horizontal drags in
                // the strip are not taken over by the vertical list or the refresh gesture.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        });

        categoryAdapter.setOnItemClickListener(new OriginDirectCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes hotList directly, and the item's id is passed on as
                // text.
                String id = hotList.get(position).getId() + "";
                JumpUtil.go2OriginDirectMore(getContext(), id);
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setContent(OrginDirectDetail data) {
        // Any network-error dialog and the loading dialog are closed first, even when the view is
        // no longer active.
        DialogUtils.dismissNetError();
        hideDiaog();
        // Results are applied only while mActive is true; otherwise the data is dropped.
        if (mActive) {
            if (data == null) {
                showEmptyView(stateLayout);
            } else {
                showContentView(stateLayout);
                // The strip is hidden when the category list is null or empty, and shown again
                // when a later result has items.
                if (data.getCategory() == null || data.getCategory().size() == 0){
                    categoryView.setVisibility(View.GONE);
                }else{
                    categoryView.setVisibility(View.VISIBLE);
                }
                // data.getHead() is dereferenced without a check, so a non-null result is expected
                // to include a head.
                tv_title.setText(data.getHead().getName());
                ImageLoader.load(data.getHead().getLogo(),iv_header);
                tv_header.setText(data.getHead().getDetails());
                hotList.clear();
                if (data.getCategory() != null) {
                    hotList.addAll(data.getCategory());
                }
                categoryAdapter.notifyDataSetChanged();
                // The color code is stored without '#', so the prefix is added here, for example
                // "FF8800" becomes "#FF8800". An empty code leaves the background unchanged, and a
                // malformed one makes Color.parseColor throw IllegalArgumentException.
                if (!TextUtil.isEmpty(data.getHead().getColorCode())){
                    rv_main.setBackgroundColor(Color.parseColor("#"+data.getHead().getColorCode()));
                }

                // Clearing first makes each result replace the previous rows instead of adding to
                // them.
                mAdapter.clear();
                mAdapter.addAll(data.getList());

            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        ((Activity)mContext).finish();
    }

    @Override
    public void setPresenter(OriginDirectDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // The pull-to-refresh indicator is turned off so it does not keep spinning after a failed
        // reload.
        EasyRecyclerUtils.setRefreshState(rv_main, false);
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        super.onDetachedFromWindow();
    }
}
