/*
 * Shows a single-tab pager holding one NewProductFragment. The header title and the tab label come
 * from a server request. onCreate builds the fragment list and styles the indicator, starts the
 * request, and then creates the IndicatorViewPager. No adapter is attached in onCreate, only
 * inside the request's callbacks, so the pager stays empty until a reply or an error arrives. The
 * callbacks use indicatorViewPager, which is assigned after requestData is called, so they depend
 * on the reply being delivered after onCreate finishes.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.NewProduct;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.fragments.NewProductFragment;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新品上市
 */
public class MyNewProductActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds one fragment, so the adapter's getCount returns 1.
     */
    List<Fragment> mList;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Tab labels that getViewForTab reads each time it builds a tab. The request replaces this
     * array with the description from the reply.
     */
    String[] names = {"新品上市"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_newproduct);
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        unbinder = ButterKnife.bind(this);
        initFragments();
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF177F5E, 0xFF353535).setSize(15,14));
        indicator.setScrollBar(new ColorBar(this, 0xFF177F5E, 4));
        requestData();
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
    }

    private void initFragments() {
        mList = new ArrayList<>();
        mList.add(new NewProductFragment());
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MyNewProductActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside the labels array. With one label, position 0 gives
            // 0 % 1 = 0.
            textView.setText(names[position % names.length]);
            // Converts 10 dp to pixels for this device's density, giving horizontal padding on
            // both sides of the tab text.
            int padding = DensityUtils.dp2px(MyNewProductActivity.this, 10);
            textView.setPadding(padding, 0, padding, 0);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed when data changes, so
            // pages are rebuilt instead of being reused.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }

    private void requestData() {
        DialogUtils.showProgressDialog(this);
        // Sends start 0, size 0 and type 3, serialized to JSON by GsonString, as the request body.
        HashMap<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("size", "0");
        params.put("type", "3");
        NetUtils.getNewProduct(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                NewProduct product = GsonUtil.CommonJson(res, NewProduct.class);
                DialogUtils.canceDialog();

                tv_title.setText(product.getHead().getTitle());
                // A fresh one-element array is set before the adapter is created, so the new tab
                // reads the label from the reply.
                names = new String[1];
                String des = product.getHead().getDescription();
                // An empty description falls back to the default label.
                if (TextUtil.isEmpty(des)){
                    names[0] = "新品上市";
                }else{
                    names[0] = product.getHead().getDescription();
                }

                //设置适配器
                indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // Even on failure the adapter is attached, so the tab shows the initial label from
                // names and the fragment is still displayed.
                indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
            }
        }, this, GsonUtil.GsonString(params));
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v){
        finish();
    }
}
