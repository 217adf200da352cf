/*
 * Shows a market screen made of a horizontal category menu, a header with review text, title and
 * publish date, and a pull-to-refresh, paged list of market items. Every request to the presenter
 * carries str_id, the chosen category's id, so tapping a category, pulling to refresh and loading
 * more all fetch data for the same category. The presenter answers through setContent for a first
 * page, showMoreContent for later pages, and showError. Users whose stored auth status is not "1"
 * see at most three items of a first page, and once DigestUtils.isLoginAuth fails, paging stops
 * after the first load-more.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.CountryMarketB;
import com.renleria.foodfluency.model.bean.MarketCategoryB;
import com.renleria.foodfluency.model.bean.MarketItemB;
import com.renleria.foodfluency.presenter.contract.CountryMarketContract;
import com.renleria.foodfluency.ui.adapter.CountryMarketAdapter;
import com.renleria.foodfluency.ui.adapter.MarketMenuAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CountryMarketView extends RootView implements CountryMarketContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    
    
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.rv_list)
    EasyRecyclerView rvList;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_comment)
    ExpandableTextView tv_comment;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rv_menu)
    EasyRecyclerView rv_menu;
    
    CountryMarketContract.Presenter mPresenter;
    
    CountryMarketAdapter marketAdapter;
    
    MarketMenuAdapter menuAdapter;
    
    /**
     * Filled, together with the menu adapter, by the first setContent that brings categories;
     * category clicks index into it and toggle isSelected on its entries.
     */
    List<MarketCategoryB> list_category = new ArrayList<>();
    
    /**
     * Category id sent with every refresh and load-more; starts as "0" and becomes the tapped
     * category's id as a string, or an empty string when the tapped position fails the bounds
     * check.
     */
    String str_id = "0";
    
    
    /**
     * Holds the items shown by marketAdapter in the same order, so item clicks can read id and
     * name by position.
     */
    List<MarketItemB> mList = new ArrayList<>();
    
    private boolean isRefreshing = false;
    
    /**
     * Set in init and cleared by the first showMoreContent; until then that method appends a page
     * even for users without login auth.
     */
    private boolean isFirst = false;
    
    public CountryMarketView(Context context) {
        super(context);
        init();
    }
    
    public CountryMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_country_market, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
        isFirst = true ;
        initView();
    }
    
    private void initView() {
        initRecyclerViewMenu();
        initRecyclerViewList();
        // Shows a loading dialog at construction; hideDiaog in setContent, showMoreContent or
        // showError dismisses it.
        showDialog();
    }
    
    private void initRecyclerViewMenu() {
        menuAdapter = new MarketMenuAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_menu.setLayoutManager(manager);
        rv_menu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Category taps do nothing unless DigestUtils.isLoginAuth passes. Otherwise only
                // the tapped entry is marked selected, so tapping position 2 of four categories
                // leaves isSelected true only at index 2. The menu is then redrawn, str_id becomes
                // that category's id (for id 17, "17"), and a fresh first page is requested behind
                // a loading dialog.
                if(DigestUtils.isLoginAuth(getContext())){
                    for (int i = 0; i < list_category.size(); i++) {
                        list_category.get(i).isSelected = false;
                        if(i == position){
                            list_category.get(i).isSelected = true;
                        }
                    }
                    menuAdapter.notifyDataSetChanged();
                    if(position >= 0 && position <= list_category.size() && list_category.size() != 0){
                        str_id = "" + list_category.get(position).getId();
                    }else{
                        str_id = "";
                    }

                    showDialog();
                    mPresenter.onRefresh(str_id);
                }

            }
        });
    }
    
    private void initRecyclerViewList() {
        marketAdapter = new CountryMarketAdapter(getContext());
        ViewUtils.setRefreshColor(rvList.getSwipeToRefresh());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color),
                1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rvList.addItemDecoration(itemDecoration);
        
        rvList.setAdapterWithProgress(marketAdapter);
        rvList.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh as pending so onLoadMore ignores the footer until the
                // presenter answers.
                isRefreshing = true;
                mPresenter.onRefresh(str_id);
            }
            
            @Override
            public void onPullDistance(int distance) {
            
            }
            
            @Override
            public void onPullEnable(boolean enable) {
            
            }
        });
        marketAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends a click event with the item's name to TdUtils.onEvent, then opens the
                // item's detail screen; both read mList at the tapped position.
                TdUtils.onEvent(getContext(), "行情列表点击",  mList.get(position).getName());
                JumpUtil.go2MarketDetailActivity(getContext(), "" + mList.get(position).getId(), mList.get(position).getName());
            }
        });
        
        marketAdapter.setMore(R.layout.view_more, this);
        
        // The no-more footer is inflated here, not passed as a layout id, so its text view can be
        // kept and relabelled by setFootMoreStatus on every answer.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.view_nomore, null);
        tv_nomore = (TextView) footView.findViewById(R.id.tv_nomore);
        setFootMoreStatus();
        marketAdapter.setNoMore(footView, new RecyclerArrayAdapter.OnNoMoreListener() {
            
            @Override
            public void onNoMoreShow() {
                marketAdapter.resumeMore();
            }
            
            @Override
            public void onNoMoreClick() {
                marketAdapter.resumeMore();
            }
        });
        
        marketAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                marketAdapter.pauseMore();
            }
            
            @Override
            public void onErrorClick() {
                marketAdapter.resumeMore();
            }
        });
        
    }
    
    @Override
    public boolean isActive() {
        return mActive;
    }
    
    View footView;
    TextView tv_nomore;
    
    /**
     * Picks the footer text from the stored auth status: one message for any value other than "1",
     * another for "1".
     */
    private void setFootMoreStatus() {
        if (!"1".equals(SPUtils.getAuthStatus(getContext()))) {
            tv_nomore.setText("点击认证 , 查看更多数据");
        } else {
            tv_nomore.setText("(*￣ω￣) 没有更多数据");
        }
    }
    
    /**
     * Answer to a refresh or a category change. It clears the refresh flag and dialog, relabels
     * the footer, and fills the menu the first time categories arrive. It updates the header only
     * when head is present, setting each field only when its value is non-empty, and then replaces
     * the list.
     */
    @Override
    public void setContent(CountryMarketB data) {
        isRefreshing = false;
        hideDiaog();
        setFootMoreStatus();
        
        if (list_category.size() == 0) {
            list_category.clear();
            list_category.addAll(data.getCategory());
            menuAdapter.clear();
            menuAdapter.addAll(data.getCategory());
        }
        

        if (data.getHead() != null) {
            if (!TextUtils.isEmpty( data.getHead().getReview())) {
                tv_comment.setText(data.getHead().getReview());
            }
            String title = data.getHead().getName();
            if (!TextUtil.isEmpty(title)) {
                tv_title.setText(title);
            }
            String time = data.getHead().getPublishTime();
            Date date = null;
            // An empty publish time blanks the date; otherwise the time is parsed and reformatted
            // with DEFAULT_DATE_PATTERN, and a ParseException is only printed, which leaves date
            // null when it reaches getDateStr.
            if (TextUtil.isEmpty(time)) {
                tv_date.setText(" ");
            } else {
                try {
                    date = DateUtils.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String str = DateUtils.getDateStr(DateUtils.DEFAULT_DATE_PATTERN, date);
                tv_date.setText(str);
            }

        }
        // List and adapter are cleared together so positions in mList keep matching the rows on
        // screen.
        marketAdapter.clear();
        mList.clear();
        
        // Users without auth status "1" only see the first three items
        if(!SPUtils.getAuthStatus(getContext()).equals("1")){
            // With a page of five items only items 0, 1 and 2 go into mList and the adapter; a
            // page of three or fewer is added in full.
            if(data.getList().size() > 3){
                mList.add(data.getList().get(0));
                mList.add(data.getList().get(1));
                mList.add(data.getList().get(2));
                marketAdapter.add(data.getList().get(0));
                marketAdapter.add(data.getList().get(1));
                marketAdapter.add(data.getList().get(2));
            }else{
                mList.addAll(data.getList());
                marketAdapter.addAll(data.getList());
            }
        }else{
            mList.addAll(data.getList());
            marketAdapter.addAll(data.getList());
        }
    }
    
    /**
     * Answer to a load-more. After the first call, users without login auth get stopMore and no
     * new rows. Otherwise a non-empty page is appended to both mList and the adapter, and a null
     * or empty page ends paging with stopMore.
     */
    @Override
    public void showMoreContent(CountryMarketB data) {
        hideDiaog();
        setFootMoreStatus();
        if(!isFirst && !DigestUtils.isLoginAuth(getContext())){
            marketAdapter.stopMore();
        }else{
            isFirst = false;
            if (data.getList() != null && data.getList().size() != 0) {
                mList.addAll(data.getList());
                marketAdapter.addAll(data.getList());
            } else {
                marketAdapter.stopMore();
            }
        }
        
    }
    
    @Override
    public void setPresenter(CountryMarketContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }
    
    /**
     * An error leaves the current list as it is and shows msg through DialogUtils.showNetError,
     * passing the header layout rl_head.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        DialogUtils.showNetError(msg, getContext(), rl_head);
        hideDiaog();
    }
    
    /**
     * Ignored during a pull-to-refresh; otherwise it requests the next page for the current str_id
     * behind a loading dialog.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore(str_id);
        }
    }
    
    /**
     * The view's context has to be an Activity for this cast.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }
    
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    
    }
}
