/*
 * Builds the home screen: an auto-playing banner pager, a category grid and buy and sell rows, and
 * sets up a chat-service account for the customer-service screen. The constructor inflates and
 * binds the layout, sets up the pager and grid, attaches click handlers, then registers the chat
 * account, which logs in on success or when the account already exists. The presenter fills the
 * screen through setBannarImgs and setHomeCategory and reports failures through showError, shown
 * as a toast. Tapping a banner opens the customer-service chat only once the chat client has
 * logged in.
 */
package com.renleria.foodfluency.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Category;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.FirstContract;
import com.renleria.foodfluency.ui.adapter.HomeGridAdapter;
import com.renleria.foodfluency.ui.adapter.RollPagerAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.rollviewpager.OnItemClickListener;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:首页view
 */
public class FirstView extends RootView implements FirstContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Set through setPresenter; onRefresh forwards to it.
     */
    private FirstContract.Presenter mPresenter;


    @BindView(R.id.rollpager)
    RollPagerView rollPager;
    /**
     * Created in initRollPagerView; setBannarImgs feeds it image URLs.
     */
    RollPagerAdapter rollAdapter;

    @BindView(R.id.home_grid)
    ExpandGridView gv_home;
    HomeGridAdapter gridAdapter;

    @BindView(R.id.home_list)
    ExpandListView list_home;
    /**
     * Backing list given to the grid adapter at construction; setHomeCategory refills it in place.
     */
    List<Category> listCategory;

    List<Product> listProduct;

    @BindView(R.id.home_ll_buy)
    LinearLayout ll_buy;
    @BindView(R.id.home_ll_sell)
    LinearLayout ll_sell;

    public FirstView(Context context) {
        super(context);
        init();
    }

    public FirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_first, this);
        unbinder = ButterKnife.bind(this);
        // Views must be bound before any init step, since each uses a bound field; registerChat
        // runs last and reports through callbacks.
        initView();
        mActive = true;
        initHomeGrid();
        initEvent();
        registerChat();
    }


    private void initView() {
        initRollPagerView();

        initHomeList();
    }


    private void registerChat() {
        // Registration comes first; on success, or on the error code handled below, the same
        // credentials are used to log in.
        ChatClient.getInstance().createAccount("demo_user", "YOUR_CHAT_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                loginChat();
            }

            @Override
            public void onError(int code, String error) {

                L.d("--------", "error::" + code + "::" + error);
                // 203: account already exists, log in directly
                if (code == 203) {
                    loginChat();
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    private void loginChat() {
        // The login outcome is only logged; openKefu later checks isLoggedInBefore instead of
        // relying on a flag set here.
        ChatClient.getInstance().login("demo_user", "YOUR_CHAT_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                L.d("-----", "loginsuccess");
            }

            @Override
            public void onError(int i, String s) {
                L.d("-----", "login_error::" + i + "::" + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void initEvent() {
        ll_buy.setOnClickListener(this);
        ll_sell.setOnClickListener(this);
    }


    private void initHomeList() {
        listProduct = new ArrayList<>();
    }

    private void initHomeGrid() {
        listCategory = new ArrayList<>();
        gridAdapter = new HomeGridAdapter(getContext(), listCategory);
        gv_home.setAdapter(gridAdapter);
        gv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void initRollPagerView() {
        rollPager.setPlayDelay(2000);

        requestPermission();

        rollPager.setAdapter(rollAdapter = new RollPagerAdapter(rollPager, getContext()));
        rollPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openKefu();
            }
        });
    }

    private void requestPermission() {
        // Asks for Wi-Fi state access only when it has not been granted yet; the view's context
        // must be an Activity, since it is cast to one for the request.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 321);
        }
    }

    private void openKefu() {
        VisitorInfo info = null;
        // Visitor info is built with the nick and name passed to the chat screen's intent.
        info = ContentFactory.createVisitorInfo(null);
        info.nickName("visitor").name("demo_user");


        // Without an earlier successful login, a toast is shown instead of opening the chat
        // screen.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            Intent intent = new IntentBuilder(getContext())
                    .setVisitorInfo(info).setServiceIMNumber("YOUR_SERVICE_IM_NUMBER").setShowUserNick(true)
                    .build();
            getContext().startActivity(intent);
        } else {
            ToastUtil.getShortToast(getContext(), "未登录到客服系统");
        }
    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showContent() {

    }


    @Override
    public void refreshFaild(String msg) {

    }

    @Override
    public void setBannarImgs(String[] imgUrls) {
        // Any progress dialog is dismissed before the pager gets the new image URLs.
        DialogUtils.canceDialog();
        rollAdapter.setImgs(imgUrls);


    }

    /**
     * The list may be empty; the first name is logged only when there is one.
     */
    @Override
    public void setHomeCategory(List<Category> list) {
        L.d("FirstView", "setHomeCategory:" + (list.isEmpty() ? "empty" : list.get(0).getName()));
        // Clearing and refilling keeps the same list object the adapter was built with, and the
        // adapter is then told to redraw.
        listCategory.clear();
        listCategory.addAll(list);
        gridAdapter.notifyDataSetChanged();
    }


    @Override
    public void setPresenter(FirstContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // Errors only show a toast; the rest of the screen stays as it was.
        ToastUtil.getShortToast(getContext(), msg);
    }

    @Override
    public void onRefresh() {
        mPresenter.onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_ll_buy:
                break;
            case R.id.home_ll_sell:
                break;
        }
    }
}
