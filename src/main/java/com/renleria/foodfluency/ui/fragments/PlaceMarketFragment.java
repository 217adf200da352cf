/*
 * Shows the price list of one market, picked by the "id" argument, with the market's review shown
 * as a banner in a list header. lazyFetchData reads the id and calls requestRefresh, which asks
 * NetUtils for that market. A successful reply is parsed into a PlaceMarketModel and passed to
 * showContent; a blank reply or a failure goes to showError. Pull-to-refresh and taps on the error
 * or empty view reissue the same request. mList holds the same rows as the adapter so a click can
 * find its entry, and isActivie, cleared in onDestroyView, keeps a late reply from updating the
 * state layout and header.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.MarketPriceBean;
import com.renleria.foodfluency.model.bean.viewmodel.PlaceMarketModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.PlaceMarketAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PlaceMarketFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener{
    @BindView(R.id.root)
    View root;
    @BindView(R.id.rv)
    EasyRecyclerView rv;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    //是否正在刷新(下拉刷新)
    private boolean isRefreshing = false;
    /**
     * Created in initRecyerView and gets the header in initCommentHeader, so the adapter has to
     * exist before the header is added.
     */
    PlaceMarketAdapter mAdapter;

    /**
     * The header view is inflated once; showContent shows or hides ll_comment and sets tv_comment
     * from the model's review.
     */
    View commentHeader;
    LinearLayout ll_comment;
    TextView tv_comment;

    /**
     * Holds the same rows as mAdapter in the same order, so onItemClick can find the clicked
     * MarketPriceBean. showContent clears and refills both together.
     */
    private List<MarketPriceBean> mList = new ArrayList<>();
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Market id read from the "id" argument in lazyFetchData and sent with each request; it stays
     * null until lazyFetchData sets it.
     */
    String str_id;
    /**
     * Last parsed reply, replaced by each successful request.
     */
    PlaceMarketModel model;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_place_market;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        isActivie = true;
        // Must come before initCommentHeader, because that method adds its header to the adapter
        // created here.
        initRecyerView();
        initCommentHeader();
        initStateLayout();
    }

    private void initStateLayout() {
        // A tap on the error or empty view shows the progress view and reloads the same market.
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                stateLayout.showProgressView();
                stateLayout.showProgressView();
                requestRefresh();
            }
            @Override
            public void emptyClick() {
                stateLayout.showProgressView();
                stateLayout.showProgressView();
                requestRefresh();
            }
        });
    }

    private void initCommentHeader() {
        // Inflated with no parent, so the root layout params in the XML are not applied; the
        // adapter gets this view from onCreateView.
        commentHeader =  LayoutInflater.from(getContext()).inflate(R.layout.layout_place_market_header, null);
        ll_comment = (LinearLayout) commentHeader.findViewById(R.id.ll_comment);
        tv_comment = (TextView) commentHeader.findViewById(R.id.tv_comment);

        // onCreateView hands back the same view each time, and onBindView is empty because
        // showContent sets the header's views directly.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return commentHeader;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void initRecyerView() {
        mAdapter = new PlaceMarketAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 0.5dp divider in divider_color, converted to pixels for this screen. The calls below
        // draw it after the last row but not around the header.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f),0,0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a pull refresh as running, then reloads the same id; showContent and
                // showError clear the flag again.
                isRefreshing = true;
                requestRefresh();

            }
            @Override
            public void onPullDistance(int distance) {

            }
            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the id of the tapped entry, read from mList.
                JumpUtil.go2NewMarketDetailActivity(getContext(), mList.get(position).getId());
            }
        });

    }
    @Override
    protected void lazyFetchData() {
        // The fragment must be created with an arguments bundle; its "id" string picks the market
        // for this request and every later one.
        str_id = getArguments().getString("id");
        stateLayout.showProgressView();
        requestRefresh();
    }


    @Override
    public void onLoadMore() {
    }

    /**
     * Clears the old rows and closes the loading dialog before checking isActivie, so a reply
     * after onDestroyView still empties the lists but leaves the state views alone. A null model
     * shows the empty view. Otherwise the content view is shown, the review banner is switched on
     * or off, and rows are added only when the list has items. Example: a reply with a blank
     * review and three items hides ll_comment and adds three rows to both mList and mAdapter.
     */
    public void showContent(PlaceMarketModel model) {
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        DialogUtils.canceDialog();
        if(!isActivie)return;
        if (model == null) {//没有数据
            stateLayout.showEmptyView();
        } else {
            stateLayout.showContentView();
            if (!TextUtil.isEmpty(model.getReview())){
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(model.getReview());
            }else {
                ll_comment.setVisibility(View.GONE);
                // Clears the old review text while the banner is hidden.
                tv_comment.setText(" ");
            }
            if(model.getList()!=null && model.getList().size()>0){
                mList.addAll(model.getList());
                mAdapter.addAll(model.getList());
            }
        }
    }

    /**
     * Stops the pull-refresh spinner, shows msg in the error view if the view is bound, and closes
     * the loading dialog. mList and mAdapter are not cleared here.
     */
    public void showError(String msg) {
        isRefreshing =false;
        EasyRecyclerUtils.setRefreshState(rv, false);
        if (stateLayout != null) {
            stateLayout.showErrorView(msg);
        }
        DialogUtils.canceDialog();

    }

    /**
     * Every reload goes through here: first load, pull refresh, and error or empty taps.
     */
    public void requestRefresh(){
        requestData();
    }

    private void requestData() {
        // Requests the market for str_id with the activity as context; the result comes back
        // through one of the two callbacks.
        NetUtils.getMarketPlace(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // A null or empty body counts as an error with a "no data" message, not as an
                // empty list.
                if (TextUtil.isEmpty(res)){
                    showError("暂无数据");
                    return;
                }
                // If GsonUtil returns null, showContent shows the empty view.
                model = GsonUtil.CommonJson(res, PlaceMarketModel.class);
                    showContent(model);
            }
            @Override
            public void onError(String msg) {
                showError(msg);
            }
        },getActivity(), str_id);
    }
    /**
     * Set true in initView and false in onDestroyView; showContent checks it before touching the
     * state layout and header.
     */
    public boolean isActivie=true;

    @Override
    public void onDestroyView() {
        isActivie=false;
        super.onDestroyView();
    }
}
