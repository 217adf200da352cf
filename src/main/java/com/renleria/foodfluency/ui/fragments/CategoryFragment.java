/*
 * Shows a tab strip over a ViewPager of NewsListFragment pages, one per category fetched through
 * NetUtils. An "全部" tab with id 0 always comes first, and it is the only tab on error or empty
 * data. The mActive flag lets network callbacks skip their work once the view is destroyed. If the
 * module id is 0 and a categoryId argument is given, the matching tab is selected.
 */
package com.renleria.foodfluency.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.Category;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.widget.indicator.FragmentListPageAdapter;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_category)
    ViewPager vp_category;

    MyPagerAdapter mAdapter;
    /**
     * Backs both the pager pages and the tab titles. After either show method runs, index 0 is
     * always the "全部" entry with id 0.
     */
    List<Category> list = new ArrayList<>();//要显示的分类
    /**
     * Comes from the "id" argument. It is passed to every child page as "parent", and tab
     * preselection happens only when it is 0.
     */
    int mModuleId;//父模块id
    /**
     * True from onViewCreated until onDestroyView. Callbacks arriving outside that window are
     * ignored so they never touch views that are gone.
     */
    private boolean mActive = false;
    /**
     * Compared as text with each category id; for example, an id of 12 matches "12".
     */
    private String categoryId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_category;
    }

    /**
     * Empty because loading starts from onViewCreated instead.
     */
    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before the view is created; if getArguments returns null, the next
        // line throws.
        Bundle bundle = getArguments();
        categoryId=bundle.getString("categoryId");
        mModuleId = bundle.getInt("id");
        // Set before the request so that even an immediate callback is not dropped.
        mActive = true;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any network callback that arrives after this point does nothing.
        mActive = false;
    }

    /**
     * 请求
     */
    private void requestData() {
        NetUtils.getCateogyList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (mActive) {
                    // A null or empty response takes the same single-tab path as an error.
                    if (!TextUtil.isEmpty(res)) {
                        // Parses the response into a list of Category; a null or empty result also
                        // falls back to the single tab.
                        List<Category> list = (List<Category>) GsonUtil
                                .Common4JList(res, Category.class);
                        if (list == null || list.size() == 0) {
                            showEmptyCategory();
                        } else {
                            showContentCategory(list);
                        }
                    } else {
                        showEmptyCategory();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mActive) {
                    showEmptyCategory();
                }
            }
        }, getContext());
    }


    /**
     * 显示分类列表
     */
    private void showEmptyCategory() {
        // Rebuilds the shared list so it holds only "全部" with id 0, then creates a fresh adapter
        // so the pager makes its pages again.
        list.clear();
        Category category = new Category();
        category.setId(0);
        category.setName("全部");
        list.add(category);

        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp_category.setAdapter(mAdapter);
        // Only one title is given, matching the single page in list.
        tablayout.setViewPager(vp_category,new String[]{"全部"});
        vp_category.setOffscreenPageLimit(list.size());
    }


    /**
     * 显示分类列表
     */
    private void showContentCategory(List<Category> list) {
        // Inside this method a bare list is the parameter (the fetched categories), while
        // this.list is the field that backs the pager.
        this.list.clear();
        Category category = new Category();
        category.setId(0);
        category.setName("全部");
        this.list.add(category);
        this.list.addAll(list);

        // A new adapter is made after this.list is filled, so getCount sees the final size when it
        // is attached.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp_category.setAdapter(mAdapter);
        vp_category.setOffscreenPageLimit(list.size());
        // Titles follow this.list order, so tab i shows page i; fetched [A, B] gives titles [全部,
        // A, B].
        String[] titles = new String[this.list.size()];
        for (int i = 0; i < this.list.size(); i++) {
            titles[i] = this.list.get(i).getName();
        }
        tablayout.setViewPager(vp_category, titles);
        Log.e("gacmy","moduleId"+mModuleId+" categoryId:"+categoryId);
        //选中标记的Category
        if(mModuleId==0 && !TextUtil.isEmpty(categoryId)){
            // Searches the fetched list, where index i maps to tab i+1 because "全部" takes tab 0;
            // ids [7, 12] with categoryId "12" give selected 1 and tab 2.
            int selected = -1;
            for (int i = 0; i < list.size(); i++) {
                Category category1 = list.get(i);
                // The id is turned into decimal text so it can be compared with the string
                // argument.
                String gacId = category1.getId() + "";
                if(gacId.equals(categoryId)){
                    selected = i;
                    break;
                }
            }
            if(selected!=-1){
                tablayout.setCurrentTab(selected+1);
            }else{
                // With no match, the "全部" tab is selected.
                tablayout.setCurrentTab(0);
            }
        }
    }


    /**
     * Reads the outer list at call time, so pages always reflect its current contents.
     */
    private class MyPagerAdapter extends FragmentListPageAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new NewsListFragment; the "全部" page receives id 0 and all pages
            // share mModuleId as "parent".
            int id = list.get(position).getId();
            NewsListFragment childFragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("parent", mModuleId);
            bundle.putInt("id", id);
            childFragment.setArguments(bundle);
            return childFragment;
        }

        @Override
        public int getCount() {
            // The count follows the outer list, which is already filled before each new adapter is
            // set.
            return list.size();
        }
    }
}
