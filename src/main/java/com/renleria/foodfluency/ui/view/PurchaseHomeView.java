/*
 * Builds the purchase-hall screen: a title bar with an expanding search field, a three-tab
 * drop-down filter menu (category, origin, delivery address) and a paged, pull-to-refresh list of
 * purchase entries. Filter choices are kept in mParams, and before each request params is cleared
 * and passed with mParams to DigestUtils.hashEmpty. params then goes to the presenter's onRefresh
 * or onLoad. The presenter answers through the contract callbacks, which fill the list, the
 * category panel or the two city pickers, or show an error. The view must be created with an
 * Activity context, registers with the default EventBus on construction and unregisters when
 * detached from the window.
 */
package com.renleria.foodfluency.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.SearchEvent;
import com.renleria.foodfluency.presenter.contract.PurchaseHomeContract;
import com.renleria.foodfluency.ui.adapter.PurchaseAdapter;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.DropDownMenu;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the contract's View, receiving results from the presenter, and as the adapter's
 * load-more listener, so reaching the list's load-more footer calls onMoreShow here.
 */
public class PurchaseHomeView extends RootView implements PurchaseHomeContract.View ,RecyclerArrayAdapter.OnMoreListener{
    @BindView(R.id.dropDownMenu) DropDownMenu mMenu;
    @BindView(R.id.statelayout) StateLayout stateLayout;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_search) TextView tv_search;
    @BindView(R.id.iv_search) ImageView iv_search;
    @BindView(R.id.iv_back) ImageView iv_back;
    EasyRecyclerView rv_provide;
    PurchaseAdapter mAdapter;
    TextView tv_empty;

    /**
     * Detail text for each menu tab, one "全部" entry for each of the three tabs built in
     * initTitleList.
     */
    List<String> detailList;
    /**
     * Mirrors what mAdapter holds: it is replaced on refresh in setProvideList and appended to in
     * showMoreContent.
     */
    List<PurchaseBean> list_product = new ArrayList<>();

    /**
     * Current filter choices keyed by categoryId, originCode and reciveAddressCode; entries stay
     * between requests, so a new choice in one tab keeps the choices made in the others.
     */
    HashMap<String,Object> mParams = new HashMap<>();

    //发布功能相关
    Button bt_release;

    CitySelectView selectProduceView;//产地选择器
    CitySelectView selectSendView;//收货地选择器

    TextView tv_release;//浮动发布按钮文本

    /**
     * Drop-down panels in tab order (category, origin, delivery address); the order must match
     * titleList and detailList.
     */
    List<View> menuList;
    List<String> titleList;

    public String categoryName;

    PurchaseHomeContract.Presenter mPresenter;

    private List<NMCategory> listParent = new ArrayList<>();
    /**
     * Index of the highlighted parent category row; it starts at 1 because row 0 is the synthetic
     * "全部" entry and setParentData shows the children of row 1 by default.
     */
    private int mParentSelect = 1;

    GridView gv_item;
    private List<NMCategory> listChild = new ArrayList<>();
    private ChildAdapter childAdapter;
    /**
     * Last chosen category, set from a child cell or from the header "全部", and written to mParams
     * as categoryId.
     */
    String selectId,selectName;//选中的数据信息
    ListView lv_parent;
    private ParentAdatper parentAdatper;

    TextView tv_header,tv_footer;

    SmoothCheckBox checkBox;
    LinearLayout ll_menu_search;

    Activity activity;

    /**
     * True from a pull-to-refresh until setProvideList or showError; onMoreShow checks it so a
     * next page is not requested while the list is being replaced.
     */
    private boolean isRefreshing = false;

    /**
     * Request map handed to the presenter; it is cleared and rebuilt from mParams before each
     * refresh or load.
     */
    private HashMap<String,Object> params = new HashMap<>();

    /**
     * Name and id of the parent category whose children are showing; a click on the header "全部"
     * selects this parent itself as the filter.
     */
    String parentName,parentId;

    @Override public boolean isActive() {
        return mActive;
    }

    public PurchaseHomeView(Context context){
        super(context);
        init();
    }

    public PurchaseHomeView(Context context, AttributeSet attrs){
        super(context,attrs);
        init();
    }

    private void init(){
        mContext = getContext();
        // The cast requires an Activity context; the activity supplies the launching intent and is
        // finished when back is pressed.
        activity = (Activity) mContext;
        EventBus.getDefault().register(this);
        // The layout is inflated before ButterKnife.bind so the @BindView targets exist;
        // categoryName is read before initView because initTitleList uses it as the first tab
        // title.
        inflate(mContext, R.layout.view_purchase_home,this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
        categoryName = activity.getIntent().getStringExtra("name");
        initView();
    }


    private void initView(){
        tv_title.setText("采购大厅");
        initMenu();
        initTitleBar();
        iv_search.setVisibility(GONE);
        initStateLayout();
        // Loading state stays until the presenter delivers the first list or an error.
        showProgressView(stateLayout);
    }

    private void initStateLayout(){
        // Both retry paths rebuild params from the current filters and request the first page
        // again, the same as pull-to-refresh.
        stateLayout.setStateClicListener(new StateClickListener(){
            @Override public void errorClick() {
                showProgressView(stateLayout);
                params.clear();
                DigestUtils.hashEmpty(params,mParams);
                mPresenter.onRefresh(params);
            }

            @Override public void emptyClick() {
                showProgressView(stateLayout);
                params.clear();
                DigestUtils.hashEmpty(params,mParams);
                mPresenter.onRefresh(params);
            }
        });
    }

    /**
     * Animates tv_search's width; created in initExpandingAnimationController and recreated in
     * startExpandingAnimation if missing.
     */
    private ValueAnimator mExpandingController;

    /**
     * Full target width of the search field, computed in initTitleBar from the screen width minus
     * margins, paddings and the icon widths.
     */
    private int mInitSearchWidth;

    /**
     * 80dp converted to pixels and subtracted from every animated width, so the field stops short
     * of the right edge.
     */
    private int marginRight;

    private void initTitleBar(){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv_search.getLayoutParams();
        int l = lp.leftMargin;
        int r = lp.rightMargin;
        int pL = tv_search.getPaddingLeft();
        int pR = tv_search.getPaddingRight();
        int wIv = iv_search.getWidth();
        int ivL = iv_back.getPaddingLeft();
        int ivR = iv_back.getPaddingRight();
        int ivw = iv_back.getWidth();
        // Example: on a 1080px screen, if the subtracted margins, paddings and widths sum to
        // 200px, mInitSearchWidth is 880.
        mInitSearchWidth = DensityUtils.getScreenWidth(getContext()) - (l + r + pL +
                pR + wIv + ivL + ivR + ivw + iv_back.getPaddingRight());
        marginRight = DensityUtils.dp2px(getContext(),80);
        initExpandingAnimationController();
        // The field starts hidden and empty; the search icon click clears it, shows it and runs
        // the expanding animation.
        tv_search.setCompoundDrawables(null,null,null,null);
        tv_search.setVisibility(GONE);
        tv_search.setText("");

        iv_search.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                tv_search.setText("");
                tv_search.setCompoundDrawables(null,null,null,null);
                tv_search.setVisibility(VISIBLE);
                startExpandingAnimation();
            }
        });
    }

    /**
     * 菜单部分
     */
    private void initMenu(){
        // The content view holding the list, the empty text and the release button is inflated on
        // its own and handed to the DropDownMenu, which shows it below the tabs.
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_purchase_home_content,null);
        bt_release = (Button) contentView.findViewById(R.id.bt_release);
        tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
        // Tapping the empty text shows the dialog and reloads with params as built for the
        // previous request.
        tv_empty.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                showDialog();
                mPresenter.onRefresh(params);
            }
        });

        bt_release.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                JumpUtil.go2ReleasePurchaseActivity(getContext());
            }
        });

        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        rv_provide = (EasyRecyclerView) contentView.findViewById(R.id.rv_provide);
        tv_release = (TextView) contentView.findViewById(R.id.tv_release);
        initRecyclerView();
        initTitleList();
        initMenuViews();

        // One flag per tab, in the same order as the titles, passed through to setDropDownMenu.
        List<Boolean> list = new ArrayList<>();
        list.add(true);
        list.add(false);
        list.add(false);

        mMenu.setDropDownMenu(detailList, titleList, menuList, contentView,list,true);
        mMenu.setTabSelecteListener(new DropDownMenu.TabSelctedListener() {
            @Override
            public void tabSelected(int pos) {
                // Tabs 1 and 2 are the origin and delivery pickers; addresses are requested only
                // while list_address is empty, and setPlace fills it, so later openings reuse the
                // loaded data.
                if((pos == 1 || pos ==2)){
                    if(list_address.size() == 0)
                        mPresenter.requestAddres();//为了方便，直接一起请求
                }
            }
        });
    }

    private void showEmptyView(){
        tv_empty.setVisibility(VISIBLE);
        rv_provide.setVisibility(GONE);
    }

    private void hideEmptyView(){
        tv_empty.setVisibility(GONE);
        rv_provide.setVisibility(VISIBLE);
    }

    private void initTitleList(){
        titleList = new ArrayList<>();
        detailList = new ArrayList<>();
        // The first tab title is the category name passed in the launching intent, or "品类" when
        // none was given.
        if(TextUtil.isEmpty(categoryName))
            titleList.add("品类");
        else
            titleList.add(categoryName);
        detailList.add("全部");
        detailList.add("全部");
        detailList.add("全部");
        titleList.add("产地");
        titleList.add("收货地");
    }

    private void initRecyclerView(){
        ViewUtils.setRefreshColor(rv_provide.getSwipeToRefresh());
        mAdapter = new PurchaseAdapter(getContext());
        rv_provide.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration itemDecoration = new DividerDecoration(
                getContext().getResources().getColor(R.color.divider_color),
                Util.dip2px(getContext(),.5f),0,0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // Entries whose direct value is 1 open the direct-purchase detail by id; all
                // others open the general detail with id and type; both log an analytics event
                // named after the entry.
                if(mAdapter.getAllData().get(position).getDirect() == 1){//自采
                    TdUtils.onEvent(getContext(),"采购大厅列表自采",mAdapter.getAllData().get(position).getName());
                    JumpUtil.go2DirectPurchaseDetail(getContext(),mAdapter.getAllData().get(position).getId());
                }else {
                    TdUtils.onEvent(getContext(),"采购大厅列表其他采购",mAdapter.getAllData().get(position).getName());
                    JumpUtil.go2PurchaseDetail(getContext(),mAdapter.getAllData().get(position).getId(),mAdapter.getAllData().get(position).getType());
                }
            }
        });
        rv_provide.addItemDecoration(itemDecoration);
        rv_provide.setAdapter(mAdapter);
        // Pull-to-refresh marks isRefreshing and asks the presenter for the first page with the
        // current filters.
        rv_provide.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override public void onRefresh() {
                isRefreshing = true;
                params.clear();
                DigestUtils.hashEmpty(params,mParams);
                mPresenter.onRefresh(params);
            }

            @Override public void onPullDistance(int i) {

            }

            @Override public void onPullEnable(boolean b) {

            }
        });
        // The load-more footer calls onMoreShow on this view when it appears; the no-more footer
        // resumes loading both when shown and when clicked.
        mAdapter.setMore(R.layout.view_more,this);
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
                // An error footer pauses loading so no further pages are requested until the
                // footer is clicked.
                mAdapter.pauseMore();
            }

            @Override
            public void onErrorClick() {
                mAdapter.resumeMore();
            }
        });
    }

    private void initMenuViews(){
        menuList = new ArrayList<>();
        View view_class = LayoutInflater.from(getContext()).inflate(R.layout.view_categoryselect,null);
        // An empty click listener makes the panel clickable, so taps on its background are handled
        // by it rather than by views behind it.
        view_class.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
        initCategoryClass(view_class);


        View view_place   = LayoutInflater.from(getContext()).inflate(R.layout.menu_place_produce,null);
        selectProduceView = (CitySelectView) view_place.findViewById(R.id.city_select);
        selectProduceView.setSelectedListener(new CitySelectView.SelectedListener() {
            @Override
            public void onSelected(String addr,String parentCode, String sanji) {
                // sanji becomes the tab's detail text and parentCode the originCode filter; the
                // menu closes and the first page is reloaded.
                mMenu.setCurTabDetaiText(sanji);
                mParams.put("originCode",parentCode);
                mMenu.closeCustomMenu();
                requestData();
            }
        });

        View view_sendplace = LayoutInflater.from(getContext()).inflate(R.layout.menu_place_send,null);
        selectSendView = (CitySelectView) view_sendplace.findViewById(R.id.send_city_selectview);
        selectSendView.setSelectedListener(new CitySelectView.SelectedListener() {
            @Override
            public void onSelected(String addr,String reciveAddressCode, String sanji) {
                // The delivery choice is stored under reciveAddressCode and reloads the first page
                // like the origin picker does.
                mParams.put("reciveAddressCode",reciveAddressCode);
                mMenu.setCurTabDetaiText(sanji);
                mMenu.closeCustomMenu();
                requestData();
            }
        });

        menuList.add(view_class);
        menuList.add(view_place);
        menuList.add(view_sendplace);
    }

    private void initCategoryClass(View view){
        // Two-level category panel: a parent list on the left and a two-column grid of its
        // children. Both adapters read listParent and listChild directly, so those lists are
        // changed in place and followed by notifyDataSetChanged.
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
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A child cell selects that child's id as the category filter, closes the menu and
                // reloads.
                selectId = listChild.get(i).getId();
                selectName = listChild.get(i).getName();
                mParams.put("categoryId",selectId);
                mMenu.setCurTabDetaiText(selectName);
                mMenu.closeCustomMenu();
                requestData();
            }
        });

        tv_footer = (TextView) view.findViewById(R.id.tv_footer);
        tv_footer.setVisibility(GONE);
        tv_header = (TextView) view.findViewById(R.id.tv_header);
        tv_header.setOnClickListener(new OnClickListener() {
            // The header "全部" selects the current parent category as a whole instead of one of its
            // children.
            @Override public void onClick(View v) {
                selectName = parentName;
                selectId = parentId;
                mParams.put("categoryId",selectId);
                mMenu.setCurTabDetaiText(selectName);
                mMenu.closeCustomMenu();
                requestData();
            }
        });
        // The footer only closes the menu; it changes no filter.
        tv_footer.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                mMenu.closeCustomMenu();
            }
        });

    }

    public void setChildsData(String header, String footer, List<NMCategory> list){
        // A null or empty list leaves the grid empty; listChild is always cleared first, so the
        // previous parent's children never remain.
        tv_header.setText(header);
        tv_footer.setText(footer);
        listChild.clear();
        if(list != null && list.size() != 0)
            listChild.addAll(list);
        childAdapter.notifyDataSetChanged();
    }

    public void setParentData(List<NMCategory> list){
        listParent.clear();
        // A synthetic "全部" row is put at index 0, so real categories start at 1 and a click on row
        // 0 clears the category filter to an empty id.
        NMCategory category = new NMCategory();
        category.setName("全部");
        listParent.add(category);
        listParent.addAll(list);
        parentAdatper.notifyDataSetChanged();
        lv_parent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(position == 0){
                    mParams.put("categoryId","");
                    mMenu.setCurTabDetaiText("全部");
                    mMenu.closeCustomMenu();
                    requestData();
                }else {
                    // A real parent click moves the highlight and swaps the grid to its children
                    // without requesting data; a request follows only a child or header click.
                    mParentSelect = position;
                    parentAdatper.notifyDataSetChanged();
                    parentName = listParent.get(position).getName();
                    parentId = listParent.get(position).getId();
                    setChildsData("全部", "其它进口", listParent.get(position).getChilds());
                }
            }
        });
        // only the "全部" entry exists when no categories were returned
        if(listParent.size() > 1) {
            // Preselects the first real parent so the grid is filled when the panel opens,
            // matching the initial mParentSelect of 1.
            parentName = listParent.get(1).getName();
            parentId = listParent.get(1).getId();
            setChildsData("全部", "其它进口", listParent.get(1).getChilds());
        }
    }

    /**
     * Used by every filter choice: shows the dialog, rebuilds params and reloads from the first
     * page; unlike pull-to-refresh it leaves isRefreshing unchanged.
     */
    private void requestData(){
        showDialog();
        params.clear();
        DigestUtils.hashEmpty(params,mParams);
        mPresenter.onRefresh(params);
    }

    @Override
    public void setProvideList(List<PurchaseBean> list) {
        hideDiaog();
        isRefreshing = false;
        list_product.clear();
        mAdapter.clear();
        if(list == null || list.size() == 0){
            showEmptyView();
        }else {
            hideEmptyView();
            // The state layout leaves its loading or error view only when entries arrive; an empty
            // result changes the content view alone.
            showContentView(stateLayout);
            if(list != null) {
                list_product.addAll(list);
                mAdapter.addAll(list_product);
            }
        }
    }

    @Override
    public void showMoreContent(List<PurchaseBean> list) {
        hideDiaog();
        if(list == null || list.size() == 0){
            mAdapter.stopMore();
        }else {
            mAdapter.addAll(list);
            list_product.addAll(list);
        }
    }

    List<AddressB> list_address = new ArrayList<>();

    @Override
    public void setPlace(List<AddressB> data,Map<Integer, List<AddressB>> cityData,
            Map<Integer, List<AddressB>> countyData) {
        // Only the delivery picker is filled here, together with list_address, which decides in
        // the tab listener whether addresses are requested again.
        hideDiaog();
        list_address.clear();
        list_address.addAll(data);
        selectSendView.setProvinceList(data,cityData,countyData);
    }

    @Override
    public void setOriginAddr(List<AddressB> data,Map<Integer, List<AddressB>> cityData,
            Map<Integer, List<AddressB>> countyData) {
        // Fills the origin picker only; list_address stays unchanged.
        hideDiaog();
        selectProduceView.setProvinceList(data,cityData,countyData);
    }

    @Override
    public void setCategory(List<NMCategory> list) {
        // The category list is routed to setParentData, which adds the "全部" row and preselects the
        // first real parent.
        setParentData(list);
    }

    @Override
    public void setPresenter(PurchaseHomeContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String error) {
        // Ends any refresh: clears isRefreshing, stops the swipe indicator, pauses load-more and
        // shows the state layout's error view, whose clicks retry the first page.
        isRefreshing = false;
        EasyRecyclerUtils.setRefreshState(rv_provide,false);
        mAdapter.pauseMore();
        showErrorView(stateLayout, error);
        hideDiaog();
    }

    @OnClick({R.id.iv_back}) public void onClickBakc(View view) {
        activity.finish();
    }

    @Override
    public void onMoreShow() {
        // params is rebuilt from mParams even when the load is then skipped because a refresh is
        // running.
        params.clear();
        DigestUtils.hashEmpty(params,mParams);
        if(!isRefreshing)//当在刷新状态时，不能直接加载更多
            requestLoadMore();
    }

    private void requestLoadMore(){
        showDialog();
        // The next page uses the filters of the latest rebuild; the view passes no page number, so
        // the paging position is not tracked here.
        mPresenter.onLoad(params);
    }

    @Override
    public void onMoreClick() {
        // Clicking the load-more footer loads directly, without the isRefreshing check done in
        // onMoreShow.
        requestLoadMore();
    }

    @OnClick({R.id.iv_back}) public void onClickBack(View view) {
        ((Activity) mContext).finish();
    }

    private void initExpandingAnimationController() {
        // Animates a fraction from 0 to 1 over one second with deceleration; each frame sets
        // tv_search's width, and the end adds the search icon, sets the hint and opens the search
        // screen.
        mExpandingController = ValueAnimator.ofFloat(0f, 1.0f);
        mExpandingController.setDuration(1000);
        mExpandingController.setInterpolator(new DecelerateInterpolator());

        mExpandingController.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(
                    ValueAnimator animation) {
                ViewGroup.LayoutParams lp = tv_search.getLayoutParams();
                int initWidth = lp.height;
                // The width grows from the field's height toward mInitSearchWidth, minus
                // marginRight: with height 100, target 880 and marginRight 240, a fraction of 0.5
                // gives 0.5*780+100-240 = 250px.
                float initToExpandingScale = mInitSearchWidth - lp.height;
                int newWidth = (int) ((Float) animation.getAnimatedValue() * initToExpandingScale
                        + initWidth);
                lp.width = newWidth - marginRight;
                tv_search.setLayoutParams(lp);
            }
        });
        mExpandingController.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_search);
                // Bounds are set because setCompoundDrawables draws a drawable only within the
                // bounds it already has.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_search.setCompoundDrawables(drawable,null,null,null);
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

    private void startExpandingAnimation() {
        // The controller is rebuilt if missing, so a click always has an animator to start.
        if (mExpandingController == null) {
            initExpandingAnimationController();
        }
        // A running animation is ended and cancelled so start() replays from 0; ending it runs
        // onAnimationEnd first.
        if (mExpandingController.isRunning() || mExpandingController.isStarted()) {
            mExpandingController.end();
            mExpandingController.cancel();
        }
        mExpandingController.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHide(SearchEvent event){
        tv_search.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grid adapter over listChild; every cell gets the same white background and text color,
     * because child cells have no selection highlight.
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
            ViewHolder viewHolder;
            // Rows are recycled through a ViewHolder kept in the view's tag, so findViewById runs
            // only when a new row is inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_class_child,null);
                viewHolder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            convertView.setBackgroundResource(R.color.background_white);
            viewHolder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            viewHolder.tv.setText(listChild.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }

    /**
     * 一级分类
     */
    private class ParentAdatper extends BaseAdapter{

        @Override public int getCount() {
            return listParent.size();
        }

        @Override public Object getItem(int position) {
            return listParent.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_class,null);
                viewHolder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The row at mParentSelect gets the city background and main color; other rows are
            // reset explicitly because a recycled row may still carry the highlight.
            if(mParentSelect == position){
                convertView.setBackgroundResource(R.color.citybg);
                viewHolder.tv.setTextColor(getResources().getColor(R.color.main_color));
            }else {
                convertView.setBackgroundResource(R.color.background_white);
                viewHolder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            viewHolder.tv.setText(listParent.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }
}
