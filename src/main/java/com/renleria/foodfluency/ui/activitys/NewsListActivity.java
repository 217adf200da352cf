/*
 * Shows news categories as tabs over a ViewPager. It fetches the module list and always puts a
 * "全部" category with id 0 first; an empty body, an empty list or an error leaves only that tab.
 * Each page is a CategoryFragment whose arguments carry the tab's category id and the intent's
 * "id" string as categoryId. The list field is shared: both show methods rebuild it, and
 * MyPagerAdapter reads it for its count and pages.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.Category;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.fragments.CategoryFragment;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.FragmentListPageAdapter;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.vp_category) ViewPager vp_category;
    @BindView(R.id.tab_bar_man)
    SlidingTabLayout tabLayout;

    List<Category> list = new ArrayList<>();
    MyPagerAdapter mAdapter;

    String mId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);

        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        unbinder = ButterKnife.bind(this);

        mId = getIntent().getStringExtra("id");

        requestData();


    }

    private void requestData() {
        DialogUtils.showProgressDialog(this);
        NetUtils.getModuleList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String s) {
                DialogUtils.canceDialog();
                if(TextUtil.isEmpty(s)){
                    showEmptyCategory();
                }else {
                    // This local list shadows the field and is copied into it by
                    // showContentCategory.
                    List<Category> list = GsonUtil.Common4JList(s,Category.class);
                    if(list == null || list.size() == 0){
                        showEmptyCategory();
                    }else {
                        showContentCategory(list);
                    }

                }
            }

            @Override
            public void onError(String error) {
                DialogUtils.canceDialog();
                showEmptyCategory();
            }
        },this);
    }

    /**
     * 没有数据
     */
    private void showEmptyCategory() {
        // The field is cleared first so that a repeated call does not stack extra "全部" entries.
        list.clear();
        Category category = new Category();
        category.setId(0);
        category.setName("全部");
        list.add(category);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        if(vp_category != null)
            vp_category.setAdapter(mAdapter);
        if(tabLayout != null){
            // The title array must match the adapter's count, which is 1 here.
            String[] data = new String[1];
            data[0] = "全部";

            tabLayout.setViewPager(vp_category, data);
        }
    }

    private void showContentCategory(List<Category> list) {
        // For example, a reply with 3 categories leaves 4 entries in the field, and the tabs read
        // 全部 followed by the 3 names in reply order.
        this.list.clear();
        Category category = new Category();
        category.setId(0);
        category.setName("全部");
        this.list.add(category);
        this.list.addAll(list);
        // A new adapter is set each time so the pager picks up the rebuilt list.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        if(vp_category != null)
            vp_category.setAdapter(mAdapter);
        String[] data = new String[this.list.size()];
        for (int i = 0;i < this.list.size();i ++){
            data[i] = this.list.get(i).getName();
        }
        if(vp_category != null)
            vp_category.setOffscreenPageLimit(data.length);

        if(tabLayout != null){
            tabLayout.setViewPager(vp_category, data);
        }
    }


    @OnClick(R.id.iv_back)
    public void onClickBack(){
        finish();
    }

    /**
     * The count and pages come straight from the outer list, so the list should be changed only
     * together with setting a new adapter.
     */
    private class MyPagerAdapter extends FragmentListPageAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes the same list that the tab titles were built from, so each
            // tab's page gets that tab's id.
            int id = list.get(position).getId();
            CategoryFragment fragment = new CategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id",id);
            bundle.putString("categoryId",mId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }
}
