/*
 * Builds the supply-hall screen: a three-tab drop-down filter menu (category, shipping place,
 * detailed filters) above a pull-to-refresh, load-more product list, driven through a
 * ProvideHomeContract presenter. Filter choices build up in mParams, and before each request they
 * are copied through DigestUtils.hashEmpty into the scratch map params, which the presenter
 * receives through onRefresh or onLoad. The presenter answers through the View callbacks, which
 * fill the list, the category panels, the place selector and the option lists behind the filter
 * pickers. setPresenter has to run before any refresh, retry or filter tap, because those handlers
 * call mPresenter without a null check. The view registers with EventBus when built and
 * unregisters when detached from its window.
 */
package com.renleria.foodfluency.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.SearchEvent;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.presenter.contract.ProvideHomeContract;
import com.renleria.foodfluency.ui.adapter.ProductAdapter;
import com.renleria.foodfluency.utils.CalendarUtils;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.DropDownMenu;
import com.renleria.foodfluency.widget.PickerSelect;
import com.renleria.foodfluency.widget.checkbox.SmoothCheckBox;
import com.renleria.foodfluency.widget.city_select.CitySelectView;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A RootView that is both the contract's View, receiving presenter results, and the adapter's
 * OnMoreListener, so reaching the end of the list calls onMoreShow.
 */
public class ProvideHomeView extends RootView implements ProvideHomeContract.View, RecyclerArrayAdapter.OnMoreListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mMenu;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    /**
     * Width in pixels that the expanding search field grows towards; initTitleBar sets it to
     * 200dp.
     */
    private int mInitSearchWidth;

    private int marginRight;
    /**
     * Holds the adapter's items in the same order, so an item click position indexes it directly;
     * setProvideList replaces it and showMoreContent appends to it.
     */
    List<Product> list_product = new ArrayList<>();
    EasyRecyclerView rv_provide;
    Button bt_release;
    TextView tv_empty;
    TextView tv_release;
    ProductAdapter mAdapter;
    Activity activity;
    /**
     * Filter state keyed by request parameter name; the category, shipping-place and detail
     * filters write here, and the values persist across requests until changed.
     */
    HashMap<String, Object> mParams = new HashMap<>();
    List<String> titleList, detailTitleList;
    List<View> menuList;
    /**
     * After setParentData has run, index 0 is a synthetic "全部" entry and the presenter's
     * categories follow from index 1.
     */
    private List<NMCategory> listParent = new ArrayList<>();
    /**
     * Starts at 1 so the highlight matches the first real category that setParentData loads into
     * the child grid.
     */
    private int mParentSelect = 1; //选中父级
    private List<NMCategory> listChild = new ArrayList<>();
    private int mChildSelect = -1;
    ListView lv_parent;
    GridView gv_item;
    EditText et_package;
    TextView tv_header, tv_footer;
    private ParentAdatper parentAdatper;
    private ChildAdapter childAdapter;
    /**
     * Package units for the unit picker; setPriceUnit fills it and getPriceUnitId matches the
     * shown unit name against it.
     */
    List<Unit1B> list_price_unit = new ArrayList<>();
    /**
     * selectId holds the chosen category id and starts from the intent's "id" extra; parentId and
     * parentName describe the parent whose children fill the grid.
     */
    String selectId, selectName, parentId;
    public String categoryName;
    TextView tv_sanzhang, tv_price_unit, tv_year, tv_pinpai, tv_level, tv_company_type;

    CitySelectView selectSendView;
    SmoothCheckBox checkBox;
    /**
     * Option lists for the level, brand and company-type pickers; each stays empty until its first
     * tap fetches it, and later taps open the picker directly.
     */
    List<UnitB> list_level = new ArrayList<>();
    List<UnitB> list_pinpai = new ArrayList<>();
    List<UnitB> list_company_type = new ArrayList<>();
    LinearLayout ll_menu_search;
    String parentName;

    ProvideHomeContract.Presenter mPresenter;
    /**
     * True from a pull-to-refresh until setProvideList or showError runs; while it is set,
     * onMoreShow does not load the next page.
     */
    private boolean isRefreshing;
    /**
     * Scratch request map, cleared and rebuilt from mParams before each request so keys from an
     * earlier build are not carried over.
     */
    private HashMap<String, Object> params = new HashMap<>();
    /**
     * Provinces received by setPlace; while it is empty, opening tab 1 or 2 asks the presenter for
     * address data.
     */
    List<AddressB> list_address = new ArrayList<>();
    /**
     * Drives the search field's widening animation; initTitleBar creates it and
     * startExpandingAnimation recreates it if it is null.
     */
    private ValueAnimator mExpandingController;

    public ProvideHomeView(Context context) {
        super(context);
        init();
    }

    public ProvideHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // Requires the context to be an Activity, otherwise the cast throws; the activity's intent
        // supplies the category preselection.
        activity = (Activity) mContext;
        EventBus.getDefault().register(this);
        inflate(mContext, R.layout.view_menu_drop_down, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;

        categoryName = activity.getIntent().getStringExtra("name");//上级页面分类筛选的名字
        initView();
        showProgressView(stateLayout);
    }


    /**
     * The page-start analytics call pairs with onPageEnd in onDetachedFromWindow, and both use the
     * same page name.
     */
    private void initView() {
        initMenu();
        initTitleBar();
        initStateLayout();
        TdUtils.onPageStart(getContext(), "供应大厅");
    }

    private void initStateLayout() {
        // Retry from the error state and a tap on the empty state both do the same thing: show
        // progress and reload the first page with the current filters.
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                params.clear();
                DigestUtils.hashEmpty(params, mParams);
                mPresenter.onRefresh(params);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                params.clear();
                DigestUtils.hashEmpty(params, mParams);
                mPresenter.onRefresh(params);
            }
        });
    }

    private void initTitleBar() {
        // 200dp and 80dp converted to pixels for the device's screen density.
        mInitSearchWidth = DensityUtils.dp2px(getContext(), 200);
        marginRight = DensityUtils.dp2px(getContext(), 80);
        initExpandingAnimationController();
        // The text field starts hidden, empty and without an icon; the animation's end handler
        // gives it the search icon and hint text.
        tv_search.setCompoundDrawables(null, null, null, null);
        tv_search.setVisibility(GONE);
        tv_search.setText("");
        // Tapping the search icon opens the search screen directly, without the expanding
        // animation.
        iv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2ProvideHomeSearchActivity(getContext());
            }
        });
    }

    private void showEmptyView() {
        tv_empty.setVisibility(View.VISIBLE);
        rv_provide.setVisibility(GONE);

    }

    private void hideEmptyView() {
        tv_empty.setVisibility(View.GONE);
        rv_provide.setVisibility(VISIBLE);

    }

    /**
     * Builds the list content view and the three filter panels, then hands titles, panels and
     * content to DropDownMenu. detailTitleList, titleList, menuList and the flag list each have
     * three entries in tab order: category, shipping place, filter.
     */
    private void initMenu() {
        // Inflated without a parent, so it has no layout params of its own; MATCH_PARENT is set so
        // the content fills the menu's content area.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_provide_home_content, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv_provide = (EasyRecyclerView) contentView.findViewById(R.id.rv_provide);
        bt_release = (Button) contentView.findViewById(R.id.bt_release);
        tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
        // Tapping the empty text reloads with params as last built, without rebuilding it from
        // mParams.
        tv_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                mPresenter.onRefresh(params);
            }
        });
        bt_release.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the release screen only when DigestUtils.isLoginAuth returns true.
                if (DigestUtils.isLoginAuth(getContext())) {
                    JumpUtil.go2ReleaseProvideActivity(getContext());
                }
            }
        });
        tv_release = (TextView) contentView.findViewById(R.id.tv_release);

        initRecyclerView();
        initTitleList();

        initMenuViews();
        // One flag per tab, in tab order; only the first tab's flag is true.
        List<Boolean> list = new ArrayList<>();
        list.add(true);
        list.add(false);
        list.add(false);

        mMenu.setDropDownMenu(detailTitleList, titleList, menuList, contentView, list, true);
        // Address data is loaded on demand: the first time tab 1 or 2 opens while list_address is
        // empty, the presenter is asked for it; once setPlace has filled list_address, later opens
        // skip the request.
        mMenu.setTabSelecteListener(new DropDownMenu.TabSelctedListener() {
            @Override
            public void tabSelected(int pos) {
                if ((pos == 1 || pos == 2) && list_address.size() == 0) {
                    mPresenter.requestAddres();
                }
            }
        });
    }

    /**
     * Builds the tab captions and their detail texts. The first detail text is the category name
     * from the intent, or "全部" when none was passed. A non-empty "id" extra also puts categoryId
     * into mParams, so the first request is already filtered.
     */
    private void initTitleList() {
        titleList = new ArrayList<>();
        detailTitleList = new ArrayList<>();
        if (!TextUtil.isEmpty(activity.getIntent().getStringExtra("id"))) {
            selectId = activity.getIntent().getStringExtra("id");
            mParams.put("categoryId", selectId);
        }
        if (TextUtil.isEmpty(categoryName)) {
            detailTitleList.add("全部");
        } else {
            detailTitleList.add(categoryName);
        }
        detailTitleList.add("全部");
        detailTitleList.add("全部");

        titleList.add("品类");
        titleList.add("发货地");
        titleList.add("筛选");
    }

    /**
     * Sets up the product list: adapter, divider, item clicks, image-loader pausing,
     * pull-to-refresh, and the load-more, no-more and error footers.
     */
    private void initRecyclerView() {
        mAdapter = new ProductAdapter(getContext());
        ViewUtils.setRefreshColor(rv_provide.getSwipeToRefresh());
        rv_provide.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider line half a dp thick in the divider colour, drawn after the last item but not
        // around the header or footer.
        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        //设置是否需要绘制Header和Footer
        itemDecoration.setDrawHeaderFooter(false);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//跳转信息详情
                TdUtils.onEvent(getContext(), "供应大厅列表", list_product.get(position).getName());
                // Type 1 products open the self-sell detail screen and every other type opens the
                // provide detail screen; the id is passed as a string together with the product.
                if (list_product.get(position).getType() == 1) {
                    JumpUtil.go2SelfSellDetailActivity(getContext(), list_product.get(position).getId() + "", list_product.get(position));
                } else {
                    JumpUtil.go2ProvideDetailActivity(getContext(), list_product.get(position).getId() + "", list_product.get(position));

                }
            }
        });
        rv_provide.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Image loading is paused while the list is dragging or settling, and resumed once
                // it reaches SCROLL_STATE_IDLE.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                } else {
                    ImageLoader.getInstance().pause();
                }

            }
        });

        rv_provide.addItemDecoration(itemDecoration);
        rv_provide.setAdapter(mAdapter);
        rv_provide.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {//刷新
            @Override
            public void onRefresh() {
                // Marks a refresh in progress so load-more waits until setProvideList or showError
                // clears the flag, then reloads with a fresh copy of the filters.
                isRefreshing = true;
                params.clear();
                DigestUtils.hashEmpty(params, mParams);
                mPresenter.onRefresh(params);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // This view is the more listener, so showing the footer calls onMoreShow and tapping it
        // calls onMoreClick.
        mAdapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the no-more footer call resumeMore.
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
        // Showing the error footer pauses load-more; tapping it resumes it.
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

    }

    /**
     * Builds the three drop-down panels and adds them to menuList in tab order (category, shipping
     * place, filter); DropDownMenu pairs them with titleList by index.
     */
    private void initMenuViews() {
        menuList = new ArrayList<>();
        View view_class = LayoutInflater.from(getContext()).inflate(R.layout.view_categoryselect, null);
        // Giving the panel a click listener makes it clickable, so taps on its blank area are
        // consumed by it and do not reach the view behind.
        view_class.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initCategoryClass(view_class);

        View view_sendplace = LayoutInflater.from(getContext()).inflate(R.layout.menu_place_send, null);

        selectSendView = (CitySelectView) view_sendplace.findViewById(R.id.send_city_selectview);
        // Choosing a place stores parentCode as deliveryAddressCode, shows the third-level name on
        // the tab, closes the panel and reloads.
        selectSendView.setSelectedListener(new CitySelectView.SelectedListener() {
            @Override
            public void onSelected(String addr, String parentCode, String sanji) {
                mParams.put("deliveryAddressCode", parentCode);
                mMenu.setCurTabDetaiText(sanji);
                mMenu.closeCustomMenu();
                requestData();
            }
        });

        View view_search = LayoutInflater.from(getContext()).inflate(R.layout.menu_search, null);
        initMenuSearchView(view_search);

        menuList.add(view_class);
        menuList.add(view_sendplace);
        menuList.add(view_search);
    }

    /**
     * Wires the detail filter panel. Its fields change only on screen until "ok" copies them into
     * mParams or "clear" empties them, so closing the panel in any other way leaves mParams as it
     * was.
     */
    private void initMenuSearchView(View view) {
        checkBox = (SmoothCheckBox) view.findViewById(R.id.smooth_checbox);
        et_package = (EditText) view.findViewById(R.id.et_package);
        // The checkbox starts checked, so pressing ok without touching it sends day "1".
        checkBox.setChecked(true);
        tv_price_unit = (TextView) view.findViewById(R.id.tv_package_unit);
        tv_sanzhang = (TextView) view.findViewById(R.id.tv_sanzhuang);
        // The package-unit option starts selected and the bulk option unselected, which matches an
        // editable package field.
        tv_sanzhang.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_price_unit.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
        tv_price_unit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sanzhang.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
                tv_price_unit.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
                et_package.setEnabled(true);
                // Leaving bulk mode removes the "散装" text so a package size can be typed.
                if (et_package.getText().toString().equals("散装")) {
                    et_package.setText("");
                }
                showPriceUnitDialog();
            }
        });
        tv_sanzhang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_price_unit.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
                tv_sanzhang.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
                // Bulk mode writes "散装" into the field and locks it; on ok that text maps to
                // packageFormat "-1".
                et_package.setText("散装");
                et_package.setEnabled(false);
            }
        });
        tv_year = (TextView) view.findViewById(R.id.tv_year);
        view.findViewById(R.id.rl_year).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSZNFDialog();
            }
        });
        tv_level = (TextView) view.findViewById(R.id.tv_level);
        view.findViewById(R.id.rl_level).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option list is fetched on first use: with no data, the tap shows the
                // loading dialog and asks the presenter, whose callback opens the picker; later
                // taps open it at once.
                if (list_level == null || list_level.size() == 0) {
                    showDialog();
                    mPresenter.getLevel();
                } else {
                    showLevelDialog();
                }
            }
        });
        tv_pinpai = (TextView) view.findViewById(R.id.tv_pinpai);
        view.findViewById(R.id.rl_pinpai).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list_pinpai == null || list_pinpai.size() == 0) {
                    showDialog();
                    mPresenter.getPinPai();
                } else {
                    showPinPaiDialog();
                }
            }
        });
        tv_company_type = (TextView) view.findViewById(R.id.tv_company_type);
        view.findViewById(R.id.rl_company_type).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list_company_type == null || list_company_type.size() == 0) {
                    showDialog();
                    mPresenter.getCompanyType();
                } else {
                    showCompanyType();
                }
            }
        });
        view.findViewById(R.id.tv_clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the panel fields and each filter key that ok writes, sets the tab text to
                // "暂无" and reloads; categoryId and deliveryAddressCode keep their values.
                et_package.setText("");
                tv_year.setText("");
                tv_level.setText("");
                tv_pinpai.setText("");
                tv_company_type.setText("");
                mParams.put("packageFormat", "");
                mParams.put("packageFormatUnitId", "");
                mParams.put("growYear", "");
                mParams.put("level", "");
                mParams.put("enterpriseType", "");
                mParams.put("brandId", "");
                mParams.put("day", "");
                mMenu.setCurTabDetaiText("暂无");
                mMenu.closeCustomMenu();
                requestData();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the panel into request values. Example: field "25" with the unit text
                // equal to the second unit's name gives packageFormat "25" and that unit's id;
                // field "散装" gives "-1" with no unit; an empty field clears both keys.
                if (TextUtil.isEmpty(et_package.getText().toString())) {
                    mParams.put("packageFormat", "");
                    mParams.put("packageFormatUnitId", "");
                } else if (et_package.getText().toString().equals("散装")) {
                    mParams.put("packageFormat", "-1");
                    mParams.put("packageFormatUnitId", "");
                } else {
                    mParams.put("packageFormat", et_package.getText().toString());
                    // The unit id is found by matching the displayed unit text against
                    // list_price_unit names. A text that matches none of them sends an empty id;
                    // setPriceUnit seeds it with the first one.
                    mParams.put("packageFormatUnitId", getPriceUnitId());
                }
                if (TextUtil.isEmpty(tv_year.getText().toString())) {
                    mParams.put("growYear", "");
                } else {
                    mParams.put("growYear", tv_year.getText().toString());
                }
                if (TextUtil.isEmpty(tv_level.getText().toString())) {
                    mParams.put("level", "");
                } else {
                    // Level, company type and brand are shown by name but sent as ids, looked up
                    // with DigestUtils.getUnitBId in the matching option list.
                    mParams.put("level", DigestUtils.getUnitBId(tv_level.getText().toString(), list_level));
                }
                if (TextUtil.isEmpty(tv_company_type.getText().toString())) {
                    mParams.put("enterpriseType", "");
                } else {
                    mParams.put("enterpriseType", DigestUtils.getUnitBId(tv_company_type.getText().toString(), list_company_type));
                }
                if (TextUtil.isEmpty(tv_pinpai.getText().toString())) {
                    mParams.put("brandId", "");
                } else {
                    mParams.put("brandId", DigestUtils.getUnitBId(tv_pinpai.getText().toString(), list_pinpai));
                }
                // Checked sends day "1" and unchecked sends "0"; only the clear button sends an
                // empty value.
                if (checkBox.isChecked()) {
                    mParams.put("day", "1");
                } else {
                    mParams.put("day", "0");
                }
                mMenu.setCurTabDetaiText("已筛选");
                mMenu.closeCustomMenu();
                requestData();
            }
        });
        ll_menu_search = (LinearLayout) view.findViewById(R.id.ll_menu_search);
        // Takes taps on the panel's blank area, as with the category panel.
        ll_menu_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Builds the picker from unit names in list_price_unit order; the chosen name goes to
     * tv_price_unit and is turned back into an id only when ok is pressed.
     */
    private void showPriceUnitDialog() {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < list_price_unit.size(); i++) {
            list.add(list_price_unit.get(i).getUnitName());
        }
        PickerSelect priceWayDialog = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_price_unit.getText().toString())) {
            // With no current choice, the picker starts at the first entry, if there is one.
            if (!list.isEmpty()) {
                priceWayDialog.setSelected(list.get(0));
            }
        } else {
            priceWayDialog.setSelected(tv_price_unit.getText().toString());
            list.indexOf(tv_price_unit.getText().toString());
        }
        priceWayDialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_price_unit.setText(str);
            }
        });
        priceWayDialog.show();
    }


    /**
     * Offers ten years counting back from last year: if the calendar year is Y, the entries run
     * Y-1, Y-2 down to Y-10, and the picker opens on Y-1 or on the year already shown.
     */
    private void showSZNFDialog() {
        List<String> list = new ArrayList<>();
        int curyear = CalendarUtils.getYear(Calendar.getInstance());
        for (int i = 0; i < 10; i++) {
            list.add((curyear - i - 1) + "");
        }
        PickerSelect dialog = new PickerSelect(getContext(), list, "请选择生长年份");
        if (TextUtil.isEmpty(tv_year.getText().toString())) {
            dialog.setSelected(list.get(0));
        } else {
            dialog.setSelected(tv_year.getText().toString());
        }
        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_year.setText(str);
            }
        });
        dialog.show();
    }

    /**
     * Opens on the level already shown, or on the first level when none is shown; that case reads
     * list.get(0), so it expects list_level to be non-empty.
     */
    private void showLevelDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_level.size(); i++) {
            list.add(list_level.get(i).getName());
        }
        PickerSelect dialog = new PickerSelect(getContext(), list, "请选择等级");
        if (TextUtil.isEmpty(tv_level.getText().toString())) {
            dialog.setSelected(list.get(0));
        } else {
            dialog.setSelected(tv_level.getText().toString());
        }
        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_level.setText(str);
            }
        });
        dialog.show();
    }

    /**
     * Same pattern as showLevelDialog, over the company-type names.
     */
    private void showCompanyType() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_company_type.size(); i++) {
            list.add(list_company_type.get(i).getName());
        }
        PickerSelect dialog = new PickerSelect(getContext(), list, "请选择企业类型");
        if (TextUtil.isEmpty(tv_company_type.getText().toString())) {
            dialog.setSelected(list.get(0));
        } else {
            dialog.setSelected(tv_company_type.getText().toString());
        }
        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_company_type.setText(str);
            }
        });
        dialog.show();
    }

    /**
     * Sets up the category panel: a parent ListView on the left and a two-column child grid.
     * Tapping a child filters by that child, tapping the header filters by the whole parent held
     * in parentId and parentName, and the footer, hidden here, only closes the menu.
     */
    private void initCategoryClass(View view) {
        lv_parent = (ListView) view.findViewById(R.id.lv_parent);
        parentAdatper = new ParentAdatper();
        listParent = new ArrayList<>();
        lv_parent.setAdapter(parentAdatper);
        gv_item = (GridView) view.findViewById(R.id.gv_child);
        gv_item.setNumColumns(2);
        listChild = new ArrayList<>();
        childAdapter = new ChildAdapter();
        gv_item.setAdapter(childAdapter);
        gv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the child's id and name, applies the id as categoryId, shows the name on
                // the tab and reloads.
                mChildSelect = position;
                selectId = listChild.get(position).getId();
                selectName = listChild.get(position).getName();
                mParams.put("categoryId", selectId);
                mMenu.setCurTabDetaiText(selectName);
                mMenu.closeCustomMenu();
                requestData();
            }
        });
        tv_footer = (TextView) view.findViewById(R.id.tv_footer);
        tv_footer.setVisibility(View.GONE);
        tv_header = (TextView) view.findViewById(R.id.tv_header);
        tv_header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters by the whole parent last recorded by setParentData or by a tap on a
                // parent row.
                selectName = parentName;
                selectId = parentId;
                mParams.put("categoryId", selectId);
                mMenu.setCurTabDetaiText(selectName);
                mMenu.closeCustomMenu();
                requestData();

            }
        });
        tv_footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenu.closeCustomMenu();
            }
        });
    }

    /**
     * Same pattern as showLevelDialog, over the brand names.
     */
    private void showPinPaiDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_pinpai.size(); i++) {
            list.add(list_pinpai.get(i).getName());
        }
        PickerSelect dialog = new PickerSelect(getContext(), list, "请选择品牌");
        if (TextUtil.isEmpty(tv_pinpai.getText().toString())) {
            dialog.setSelected(list.get(0));
        } else {
            dialog.setSelected(tv_pinpai.getText().toString());
        }
        dialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_pinpai.setText(str);
            }
        });
        dialog.show();
    }

    /**
     * Replaces the child grid's contents and sets the header and footer texts; a null or empty
     * list leaves the grid empty.
     */
    public void setChildsData(String header, String footer, List<NMCategory> list) {
        tv_header.setText(header);
        tv_footer.setText(footer);
        listChild.clear();
        if (list != null && list.size() != 0) {
            listChild.addAll(list);
        }
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the parent list with a synthetic "全部" at index 0 ahead of the presenter's
     * categories. That entry has no id: tapping it clears categoryId and reloads without moving
     * the highlight, while tapping any other row highlights it and fills the grid with its
     * children. Each call replaces the row click listener.
     */
    public void setParentData(List<NMCategory> list) {
        listParent.clear();
        NMCategory category = new NMCategory();
        category.setName("全部");
        listParent.add(category);
        // Expects a non-null list, since addAll throws on null.
        listParent.addAll(list);
        parentAdatper.notifyDataSetChanged();
        lv_parent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mParams.put("categoryId", "");
                    mMenu.setCurTabDetaiText("全部");
                    mMenu.closeCustomMenu();
                    requestData();
                } else {
                    mParentSelect = position;
                    parentAdatper.notifyDataSetChanged();
                    parentName = listParent.get(position).getName();
                    parentId = listParent.get(position).getId();
                    setChildsData("全部", "其它进口", listParent.get(position).getChilds());
                }
            }
        });

        // Seeds the header and the child grid with the first real category (index 1, after the
        // synthetic "全部"), so the panel never opens with an empty grid. An empty list seeds
        // nothing.
        if (listParent.size() > 1) {
            parentName = listParent.get(1).getName();
            parentId = listParent.get(1).getId();
            setChildsData("全部", "其它进口", listParent.get(1).getChilds());
        }
    }

    /**
     * Shared path for each filter change: shows the loading dialog, rebuilds params from mParams
     * and reloads the first page.
     */
    private void requestData() {
        showDialog();
        params.clear();
        DigestUtils.hashEmpty(params, mParams);
        mPresenter.onRefresh(params);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Replaces the whole list with a first page: clears the refresh flag and the dialogs and
     * empties both list_product and the adapter. A null or empty page then shows the state
     * layout's empty view; otherwise the content view shows the new items.
     */
    @Override
    public void setProvideList(List<Product> list) {
        isRefreshing = false;
        DialogUtils.dismissNetError();
        list_product.clear();
        hideDiaog();
        mAdapter.clear();
        if (list == null || list.size() == 0) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            list_product.addAll(list);
            mAdapter.addAll(list_product);
        }

    }

    /**
     * Appends a further page to both list_product and the adapter so their positions stay aligned;
     * a null or empty page calls stopMore instead.
     */
    @Override
    public void showMoreContent(List<Product> list) {
        hideDiaog();
        if (list == null || list.size() == 0) {
            mAdapter.stopMore();
        } else {
            list_product.addAll(list);
            mAdapter.addAll(list);
        }

    }

    /**
     * Keeps the provinces for the on-demand check in tabSelected and passes all three address
     * levels to the place selector.
     */
    @Override
    public void setPlace(List<AddressB> area1, Map<Integer, List<AddressB>> city, Map<Integer, List<AddressB>> county) {
        hideDiaog();
        list_address.clear();
        list_address.addAll(area1);
        selectSendView.setProvinceList(area1, city, county);

    }

    /**
     * Only dismisses the loading dialog; the address data is not used here.
     */
    @Override
    public void setOriginAddr(List<AddressB> area1, Map<Integer, List<AddressB>> city, Map<Integer, List<AddressB>> county) {
        hideDiaog();
    }

    @Override
    public void setCategory(List<NMCategory> list) {
        setParentData(list);
    }

    /**
     * Expects a non-empty list: the first unit becomes the shown default, so getPriceUnitId finds
     * it unless another unit is picked.
     */
    @Override
    public void setPriceUnit(List<Unit1B> list) {
        list_price_unit.clear();
        list_price_unit.addAll(list);
        tv_price_unit.setText(list.get(0).getUnitName());
    }

    /**
     * Stores the fetched levels and opens the picker that the triggering tap was waiting for.
     */
    @Override
    public void setLevel(List<UnitB> list) {
        list_level.clear();
        list_level.addAll(list);
        hideDiaog();
        showLevelDialog();
    }

    /**
     * Same as setLevel for brands; here the picker is shown before the dialog is dismissed.
     */
    @Override
    public void setPinPai(List<UnitB> list) {
        list_pinpai.clear();
        list_pinpai.addAll(list);
        showPinPaiDialog();
        hideDiaog();
    }

    /**
     * Same as setLevel for company types.
     */
    @Override
    public void setCompanyType(List<UnitB> list) {
        hideDiaog();
        list_company_type.clear();
        list_company_type.addAll(list);
        showCompanyType();
    }

    /**
     * Returns the id of the first unit whose name equals the shown unit text, or an empty string
     * when none matches, for example while list_price_unit is still empty.
     */
    private String getPriceUnitId() {
        int index = -1;
        for (int i = 0; i < list_price_unit.size(); i++) {
            if (list_price_unit.get(i).getUnitName().equals(tv_price_unit.getText().toString())) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return "";
        }
        return list_price_unit.get(index).getId();
    }

    @Override
    public void setPresenter(ProvideHomeContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Ends a refresh: clears the flag, stops the swipe indicator, pauses load-more and shows the
     * state layout's error view with the message; its retry reloads the first page.
     */
    @Override
    public void showError(String msg) {
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv_provide, false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, msg);
        hideDiaog();
    }


    /**
     * Rebuilds params from mParams, then loads the next page unless a pull-to-refresh is still
     * running.
     */
    @Override
    public void onMoreShow() {
        params.clear();
        DigestUtils.hashEmpty(params, mParams);
        if (!isRefreshing) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        showDialog();
        mPresenter.onLoad(params);
    }

    /**
     * Tapping the footer loads the next page with params as last built, without rebuilding it or
     * checking the refresh flag.
     */
    @Override
    public void onMoreClick() {
        requestLoadMore();
    }

    /**
     * Animates from 0 to 1 over 1000 ms with deceleration. startingWidth cancels out of
     * targetWidth, so each frame sets the width to the value times mInitSearchWidth plus 30dp: the
     * field grows from 30dp to about 230dp. At the end the icon and hint are restored and the
     * search screen opens.
     */
    private void initExpandingAnimationController() {
        mExpandingController = ValueAnimator.ofFloat(0f, 1f);
        mExpandingController.setDuration(1000);
        mExpandingController.setInterpolator(new DecelerateInterpolator());

        mExpandingController.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = tv_search.getLayoutParams();
                int startingWidth = lp.height;
                float targetWidth = startingWidth + (mInitSearchWidth - startingWidth);
                lp.width = (int) (((float) animation.getAnimatedValue()) * targetWidth) + DensityUtils.dp2px(getContext(), 30);
                tv_search.setLayoutParams(lp);
            }
        });
        mExpandingController.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_btn_search);
                // setCompoundDrawables draws within the drawable's own bounds, so the bounds are
                // set to its minimum size first; without bounds the icon would not be drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_search.setCompoundDrawables(drawable, null, null, null);
                tv_search.setText("请输入货品名或地区");
                JumpUtil.go2ProvideHomeSearchActivity(getContext());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Closes the hosting activity.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    /**
     * Restarts the widening from zero. A running or started animation is ended and cancelled
     * first; end() runs the end listener, so the icon, hint and search-screen jump happen before
     * the restart.
     */
    private void startExpandingAnimation() {
        if (mExpandingController == null) {
            initExpandingAnimationController();
        }
        if (mExpandingController.isRunning() || mExpandingController.isStarted()) {
            mExpandingController.end();
            mExpandingController.cancel();
        }
        mExpandingController.start();
    }

    /**
     * Runs on the main thread because it changes view visibility; it hides the search field each
     * time a SearchEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHide(SearchEvent event) {
        tv_search.setVisibility(GONE);
    }

    /**
     * Ends the analytics page opened in initView and unregisters from EventBus, pairing the
     * register call in init.
     */
    @Override
    protected void onDetachedFromWindow() {
        TdUtils.onPageEnd(getContext(), "供应大厅");
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parent list adapter: the row at mParentSelect gets the highlight background and the main
     * text colour, and every other row gets the plain style, so notifyDataSetChanged after
     * changing mParentSelect moves the highlight.
     */
    private class ParentAdatper extends BaseAdapter {
        @Override
        public int getCount() {
            return listParent.size();
        }

        @Override
        public Object getItem(int position) {
            return listParent.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its cached TextView through the view tag; the style is set
            // on every bind because a recycled row keeps the colours of the row it last showed.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_class, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (mParentSelect == position) {
                convertView.setBackgroundResource(R.color.citybg);
                holder.tv.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                convertView.setBackgroundResource(R.color.background_white);
                holder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            holder.tv.setText(listParent.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }

    /**
     * Child grid adapter; every cell is drawn in the same plain style, whichever child is
     * selected.
     */
    private class ChildAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listChild.size();
        }

        @Override
        public Object getItem(int position) {
            return listChild.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_class_child, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            convertView.setBackgroundResource(R.color.background_white);
            holder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            holder.tv.setText(listChild.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }
}
