/*
 * Shows one of five tab screens in a single container. The tab views form an array whose positions
 * also choose the fragment to build, and select is the only path by which the launch intent, later
 * intents and tab clicks switch screens. Each fragment is added on first selection and afterwards
 * only hidden or shown, keeping its state.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.ui.fragments.FindFragment;
import com.renleria.foodfluency.ui.fragments.MyFragment;
import com.renleria.foodfluency.ui.fragments.NewHomeFragment;
import com.renleria.foodfluency.ui.fragments.ProvideFragment;
import com.renleria.foodfluency.ui.fragments.PurchaseFragment;
import com.renleria.foodfluency.utils.JumpUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 主页：首页、供应、采购、发现、我的五个标签，每个 Fragment 只添加一次，切换时显示或隐藏
 */
public class MainActivity extends BaseActivity {

    public static final String EXTRA_TAB = "tab";
    public static final int TAB_HOME = 0;
    /**
     * Values are positions in tabs: 0 is home and 2 is purchase.
     */
    public static final int TAB_PURCHASE = 2;

    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_provide)
    TextView tv_provide;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.tv_my)
    TextView tv_my;

    private TextView[] tabs;
    private Fragment[] fragments = new Fragment[5];
    /**
     * Stays -1 until the first select, which then has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        // Built after binding, as the fields are null before; this order sets each tab's index.
        tabs = new TextView[]{tv_home, tv_provide, tv_purchase, tv_find, tv_my};
        select(getIntent().getIntExtra(EXTRA_TAB, TAB_HOME));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without the tab extra keep the current tab.
        if (intent.hasExtra(EXTRA_TAB)) {
            select(intent.getIntExtra(EXTRA_TAB, TAB_HOME));
        }
    }

    /**
     * Example: from home (current 0), choosing 2 hides fragments[0], adds a PurchaseFragment and
     * sets current to 2; choosing 0 again shows fragments[0]. Reselecting the current tab does
     * nothing, and an index outside 0 to 4 throws.
     */
    private void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Does not throw if state is already saved, as when a new intent arrives while stopped;
        // the change may then be lost.
        transaction.commitAllowingStateLoss();
        tabs[index].setSelected(true);
        current = index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new ProvideFragment();
            case 2:
                return new PurchaseFragment();
            case 3:
                return new FindFragment();
            case 4:
                return new MyFragment();
            default:
                // In practice only index 0 lands here; other values fail in select first.
                return new NewHomeFragment();
        }
    }

    @OnClick({R.id.tv_home, R.id.tv_provide, R.id.tv_purchase, R.id.tv_find, R.id.tv_my})
    public void onClickTab(TextView view) {
        // Matches by identity, because the clicked view is the same object as the bound field.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                select(i);
            }
        }
    }

    @OnClick(R.id.iv_release)
    public void onClickRelease() {
        JumpUtil.go2TransparentActivity(this);
    }
}
