/*
 * Shows a pull-to-refresh, load-more list of companies with two sort tabs and three dropdown
 * filters (preferred, company type, region), with data supplied through a presenter. Every tab and
 * filter writes into the shared mParams map, which is passed whole to the presenter's onRefresh or
 * onLoadMore. The presenter answers through setContent, showMoreContent, setPlace, setCompanyType
 * and showError. Company types and regions are fetched only on the first tap of their filter,
 * cached, and their popups opened from the callback. setPresenter must run before any click or
 * refresh, since every handler dereferences mPresenter and init never sets it.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.viewmodel.PriorCompanyModel;
import com.renleria.foodfluency.presenter.contract.PriorCmpanyContract;
import com.renleria.foodfluency.ui.adapter.PriorComNAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.city_select.CitySelectView;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.spinner.SpinerAdapter;
import com.renleria.foodfluency.widget.spinner.SpinerPopWindow;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实力企业
 */
public class PriorCompanyView extends RootView implements PriorCmpanyContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Cast from the view's context in init, so the view must be inflated inside an Activity; used
     * by the back button to finish the screen.
     */
    Activity activity;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Expanded filter bar; showMenu and onClickHideMenu switch between it and ll_menu, and on API
     * levels below 24 the popups drop down beneath it.
     */
    @BindView(R.id.popmenu)
    View popmenu;                                       // 下拉弹窗 父布局View

    @BindView(R.id.tv_youxuan)
    TextView tv_youxuan;                                // 下拉弹窗文字
    @BindView(R.id.tv_company_type)
    TextView tv_company_type;                           // 下拉弹窗文字
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;                               // 下拉弹窗文字
    @BindView(R.id.frame_menu)
    FrameLayout frame_menu;                             // 下拉弹窗父父布局
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;                               // 下拉弹窗 子布局
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;                             // 排序头部布局
    @BindView(R.id.ll_company_type)
    LinearLayout ll_company_type;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;

    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;
    @BindView(R.id.tv_zuixin)
    TextView tv_zuixin;
    @BindView(R.id.tv_empty)
    TextView tv_empty;                                 //排序没有数据tv
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    @BindView(R.id.rv_list)
    EasyRecyclerView rv;                                //企业列表
    /**
     * mAdapter and mList hold the same items; mList is kept in step so item clicks can look up the
     * name and id by position.
     */
    PriorComNAdapter mAdapter;
    List<PriorCompanyModel> mList = new ArrayList<>();
    List<UnitB> list_company_type = new ArrayList<>(); // 企业类型
    SpinerAdapter adapterCompany;
    SpinerPopWindow popCompanyType;                   // 企业类型popwindow
    SpinerPopWindow popYouXuan;                       // 优选popwindow
    /**
     * Query sent with every refresh and load-more; "type" selects the sort and the filters add
     * "preferred", "companyType" and "addressCode". Handlers may replace the map itself, so always
     * read the field rather than keeping a reference.
     */
    HashMap<String, Object> mParams = new HashMap<>();

    PriorCmpanyContract.Presenter mPresenter;

    PopupWindow popPlace;
    CitySelectView selectView;

    View header;
    /**
     * True from a pull-to-refresh until a result or error arrives; onLoadMore skips paging while
     * it is set.
     */
    private boolean isRefreshing = false;


    public PriorCompanyView(Context context) {
        super(context);
        init();
    }

    public PriorCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Cached provinces; non-empty means setPlace has already filled the region picker, so
     * onClickPlace can show it without asking the presenter again.
     */
    List<AddressB> list_area = new ArrayList<>();           //缓存省数据


    private void init() {
        this.mContext = getContext();
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_prior_company, this);
        unbinder = ButterKnife.bind(this);
        initView();
        // Reported through isActive so the presenter can tell whether this view still accepts
        // results.
        mActive = true;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initView() {
        // Default sort "2" matches the newest tab that selectZuixin highlights on the next line.
        mParams.put("type", "2");
        selectZuixin();
        tv_title.setText("实力企业");
        popmenu.setVisibility(View.GONE);
        initYouXuanPop();
        initPopPlace();
        initRecyclerView();
        initHeadeer();
        // The progress state stays until the first setContent or showError replaces it.
        showProgressView(stateLayout);
        initStateLayout();
    }

    private void initStateLayout() {
        // Both the error and empty states retry by showing progress and refreshing with the
        // current filters.
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh(mParams);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh(mParams);
            }
        });
    }

    private void initHeadeer() {
        header = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
        // The header is added once, before data loads; onBindView is empty because the header
        // content does not change.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return header;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2EditCompanyActivity(getContext());
            }
        });
    }


    private void initRecyclerView() {
        mAdapter = new PriorComNAdapter(getContext());

        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources()
                .getColor(R.color.divider_color), Util.dip2px(getContext(), .00f), 0, 0);
        // Divider height is 0 dp, so the decoration adds no visible line.
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);

        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the request so a load-more triggered during the refresh is ignored
                // until results return.
                isRefreshing = true;
                mPresenter.onRefresh(mParams);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // This view is the load-more listener; see onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Re-enabling load-more as soon as the no-more footer shows lets a later scroll or
                // tap ask again.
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
                // Paging is paused on error so it does not retry by itself; tapping the error
                // footer resumes it.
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
                // Logs the company name as an analytics event before opening its detail screen by
                // id.
                TdUtils.onEvent(getContext(), "企业列表点击", mList.get(position).getName());
                JumpUtil.go2CompanyDetailActivity(getContext(), mList.get(position).getId());
            }
        });
    }

    /**
     * 初始化优选popwindow和adapter
     */
    private void initYouXuanPop() {
        // Position 0 clears the filter, 1 sends preferred "1" and 2 sends preferred "2".
        List<String> mListType = new ArrayList<>();
        mListType.add("全部");
        mListType.add("是");
        mListType.add("否");
        // This local adapter is separate from the adapterCompany field, which belongs to the
        // company-type popup.
        SpinerAdapter adapterCompany = new SpinerAdapter(getContext(), mListType);
        adapterCompany.refreshData(mListType, 0);


        popYouXuan = new SpinerPopWindow(getContext());
        popYouXuan.setAdatper(adapterCompany);
        popYouXuan.setOutsideTouchable(true);
        popYouXuan.setTouchable(true);
        popYouXuan.setFocusable(true);
        popYouXuan.setBackgroundDrawable(new ColorDrawable(0));
        popYouXuan.setItemListener(new SpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= mListType.size()) {
                    String value = mListType.get(pos);
                    tv_youxuan.setText(value.toString());
                    if (value.equals("是")) {
                        mParams.put("preferred", "1");
                    } else if (value.equals("否")) {
                        mParams.put("preferred", "2");
                    } else {
                        // For "全部" the key is set to an empty string, then mParams is swapped for
                        // a new map that DigestUtils.hashEmpty fills from the old one, and that
                        // new map is what gets refreshed.
                        mParams.put("preferred", "");
                        HashMap<String, Object> newParams = new HashMap<>();
                        DigestUtils.hashEmpty(newParams, mParams);
                        mParams = newParams;
                    }
                    mPresenter.onRefresh(mParams);
                    showDialog();
                }
            }
        });
        // The frame may not be measured yet at construction, so onClickYouxuan sets the width
        // again before each show.
        popYouXuan.setWidth(frame_menu.getWidth());
    }

    /**
     * pop企业类型
     */
    private void initPopCompanyType() {
        // Row 0 is "全部" and each later row is a loaded type, so list position p maps to
        // list_company_type index p - 1; for example tapping row 2 sends the id of the second
        // loaded type.
        List<String> mListType = new ArrayList<>();
        mListType.add("全部");
        for (int i = 0; i < list_company_type.size(); i++) {
            mListType.add(list_company_type.get(i).getName());
        }

        adapterCompany = new SpinerAdapter(getContext(), mListType);
        adapterCompany.refreshData(mListType, 0);

        popCompanyType = new SpinerPopWindow(getContext());
        popCompanyType.setOutsideTouchable(true);
        popCompanyType.setTouchable(true);
        popCompanyType.setFocusable(true);
        popCompanyType.setBackgroundDrawable(new ColorDrawable(0));
        popCompanyType.setAdatper(adapterCompany);
        popCompanyType.setItemListener(new SpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                String value = mListType.get(pos);
                tv_company_type.setText(value.toString());
                if (pos > 0 && pos <= mListType.size()) {
                    // The id of the chosen type goes into "companyType".
                    mParams.put("companyType", list_company_type.get(pos - 1).getId());
                    showDialog();
                    mPresenter.onRefresh(mParams);
                } else {
                    // Choosing "全部" clears the key the same way the preferred filter does, but
                    // refreshes without showing the dialog.
                    mParams.put("companyType", "");
                    HashMap<String, Object> newParams = new HashMap<>();
                    DigestUtils.hashEmpty(newParams, mParams);
                    mParams = newParams;
                    mPresenter.onRefresh(mParams);
                }
            }
        });
        popCompanyType.setWidth(frame_menu.getWidth());
        // Called from setCompanyType, so the popup opens right after the types are first loaded.
        showPopMenu(popCompanyType);
    }

    /**
     * 初始化pop地区
     */
    private void initPopPlace() {
        popPlace = new PopupWindow(getContext());
        popPlace.setOutsideTouchable(true);
        popPlace.setTouchable(true);
        popPlace.setFocusable(true);
        popPlace.setBackgroundDrawable(new ColorDrawable(0));
        // The popup's content is the city picker from menu_place_produce; setPlace fills it with
        // province, city and county data.
        View view_place = LayoutInflater.from(getContext()).inflate(R.layout.menu_place_produce, null);
        selectView = (CitySelectView) view_place.findViewById(R.id.city_select);
        popPlace.setContentView(view_place);
        popPlace.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popPlace.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        selectView.setSelectedListener(new CitySelectView.SelectedListener() {
            @Override
            public void onSelected(String addr, String parentCode, String sanji) {
                // Only parentCode is sent as the address filter, then the list refreshes and the
                // popup closes.
                mParams.put("addressCode", parentCode);
                mPresenter.onRefresh(mParams);
                showDialog();
                popPlace.dismiss();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        activity.finish();
    }


    @OnClick(R.id.tv_tuijian)
    public void onClickTuijian(View view) {
        selectTuijian();
        // Sort "1" selects the recommended order; the highlight is switched before the request.
        mParams.put("type", "1");
        mPresenter.onRefresh(mParams);
        showDialog();
    }

    private void selectTuijian() {
        tv_tuijian.setTextColor(getResources().getColor(R.color.main_color));
        tv_zuixin.setTextColor(getResources().getColor(R.color.textcolor35));
    }

    private void selectZuixin() {
        tv_tuijian.setTextColor(getResources().getColor(R.color.textcolor35));
        tv_zuixin.setTextColor(getResources().getColor(R.color.main_color));
    }

    @OnClick(R.id.tv_zuixin)
    public void onClickZuiXin(View view) {
        selectZuixin();
        mParams.put("type", "2");
        mPresenter.onRefresh(mParams);
        showDialog();
    }

    @OnClick(R.id.ll_menu_paixu)
    public void onClickHideMenu(View view) {
        // Collapses the filter bar back to the compact sort row.
        ll_menu.setVisibility(View.VISIBLE);
        popmenu.setVisibility(View.GONE);
    }


    @OnClick(R.id.ll_menu)
    public void showMenu(View view) {
        ll_menu.setVisibility(View.GONE);
        popmenu.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.tv_empty)
    public void onClickEmpty(View view) {
        // Tapping the empty-sort text repeats the last query unchanged.
        showDialog();
        mPresenter.onRefresh(mParams);
    }

    @OnClick(R.id.ll_youxuan)
    public void onClickYouxuan(View view) {
        hide();
        // Width is reapplied now that frame_menu has been laid out.
        popYouXuan.setWidth(frame_menu.getWidth());
        showPopMenu(popYouXuan);
    }

    @OnClick(R.id.ll_company_type)
    public void onClickCompanyType(View view) {
        // Types already cached: show the existing popup. Otherwise ask the presenter, and
        // setCompanyType builds and opens the popup when the list arrives.
        if (list_company_type.size() > 0) {
            hide();
            popCompanyType.setWidth(frame_menu.getWidth());
            showPopMenu(popCompanyType);
        } else {
            hide();
            mPresenter.getCompanyType();
        }
    }

    /**
     * 全部隐藏
     */
    private void hide() {
        // Null checks are needed because popCompanyType exists only after the first type load;
        // dismissing all three keeps at most one popup on screen.
        if (popCompanyType != null) popCompanyType.dismiss();
        if (popPlace != null) popPlace.dismiss();
        if (popYouXuan != null) popYouXuan.dismiss();

    }


    @OnClick(R.id.ll_place)
    public void onClickPlace(View view) {
        // Same lazy pattern as company type: the first tap requests regions and setPlace opens the
        // popup.
        if (list_area.size() > 0) {
            hide();
            showPopMenu(popPlace);
        } else {
            hide();
            mPresenter.requestAddres();
        }
    }

    @Override
    public void setContent(List<PriorCompanyModel> list) {
        // A full result replaces both the adapter data and the mirror list, so earlier pages and
        // stale positions are dropped together.
        isRefreshing = false;
        mAdapter.clear();
        mList.clear();
        hideDiaog();
        DialogUtils.dismissNetError();
        // A null or empty first page shows the state layout's empty view, whose tap retries.
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);

            mAdapter.addAll(list);
            mList.addAll(list);
        }
    }

    @Override
    public void showMoreContent(List<PriorCompanyModel> list) {
        hideDiaog();
        isRefreshing = false;
        // An empty page calls stopMore, which shows the no-more footer; its listener then resumes
        // paging.
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            mList.addAll(list);
            mAdapter.addAll(list);
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setPlace(List<AddressB> area1, Map<Integer, List<AddressB>> city, Map<Integer, List<AddressB>> county) {
        hideDiaog();
        list_area.clear();
        list_area.addAll(area1);
        selectView.setProvinceList(area1, city, county);
        showPopMenu(popPlace);
    }

    @Override
    public void setCompanyType(List<UnitB> list) {
        // Replaces any earlier types, then rebuilds the popup so its rows match list_company_type.
        list_company_type.clear();
        list_company_type.addAll(list);
        initPopCompanyType();
    }

    @Override
    public void setPresenter(PriorCmpanyContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        isRefreshing = false;
        // Stops the pull spinner and pauses paging, so neither keeps running behind the error
        // view.
        EasyRecyclerUtils.setRefreshState(rv, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    private void showPopMenu(PopupWindow pop) {
        // Below API 24 the popup drops down under popmenu; from 24 on it is placed at the frame's
        // left edge, at the frame height plus 65 dp converted to pixels.
        if (Build.VERSION.SDK_INT < 24) {
            pop.showAsDropDown(popmenu);
        } else {
            pop.showAtLocation(frame_menu, Gravity.NO_GRAVITY, 0, frame_menu.getHeight() + DensityUtils.dp2px(getContext(), 65));
        }
    }

    @Override
    public void onLoadMore() {
        // While a pull-to-refresh is in progress, a load-more request with the same mParams would
        // overlap the first page, so it is skipped.
        if (!isRefreshing) {
            showDialog();
            mPresenter.onLoadMore(mParams);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
