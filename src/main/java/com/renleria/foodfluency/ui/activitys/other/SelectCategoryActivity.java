/*
 * Lets the user drill down through a category tree fetched from the server and reports the chosen
 * leaf category. The grid is driven by a stack of adapters, one per level, with a parallel stack
 * of level names. Tapping an item with children pushes a new level, the text back button pops one,
 * and tapping a leaf posts a CategoryEvent on EventBus and closes the screen. The breadcrumb in
 * tv_name is rebuilt from the name stack after every push or pop. The root level is pushed only
 * when the category request reports success.
 */
package com.renleria.foodfluency.ui.activitys.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.NMCategory;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCategoryActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.gv_category)
    ExpandGridView gv_category;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    /**
     * stackList and stackListName grow and shrink together, so index i of each describes the same
     * level, and the last entry is the level currently shown in the grid.
     */
    ArrayList<CategoryAdapter> stackList = new ArrayList<CategoryAdapter>();
    ArrayList<String> stackListName = new ArrayList<>();
    /**
     * Holds the top-level categories once the request succeeds; the root adapter wraps this same
     * list instance.
     */
    List<NMCategory> parentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        unbinder = ButterKnife.bind(this);
        initView();
        requestCategory();
    }

    private void requestCategory() {
        stateLayout.showProgressView();
        NetUtils.requestCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String result) {
                DialogUtils.canceDialog();
                // mActivie is cleared in onDestroy, so a response that arrives after the activity
                // is gone is dropped before any view is touched.
                if (!mActivie) {
                    return;
                }
                List<NMCategory> res = GsonUtil.Common4JList(result, NMCategory.class);
                if (res != null && res.size() > 0) {
                    stateLayout.showContentView();
                    parentList.addAll(res);
                } else {
                    stateLayout.showEmptyView();
                }
                // The root level is pushed even when the response was empty, so after any
                // successful response the stack has a root entry and the grid simply has no items.
                pushStack(parentList, "全部分类");
            }

            @Override
            public void onError(String errorMsg) {
                stateLayout.showErrorView(errorMsg);
            }
        }, SelectCategoryActivity.this);
    }

    /**
     * Joins the level names with hyphens; for names [root, Fruit, Apple] the loop runs for i = 0
     * and 1, appending "root-" and "Fruit-", then the last name gives "root-Fruit-Apple". With no
     * names the loop does not run and the guard skips, so the text is set to empty.
     */
    private void setCategoryTitleName() {
        StringBuilder nameBuilder = new StringBuilder();
        for (int i = 0; i <= stackListName.size() - 2; i++) {
            nameBuilder.append(stackListName.get(i) + "-");
        }
        if (stackListName.size() - 1 >= 0) {
            nameBuilder.append(stackListName.get(stackListName.size() - 1));
        }
        tv_name.setText(nameBuilder.toString());
    }

    @Override
    public void initView() {
        tv_title.setText("分类");

        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's adapter is always the top of the stack, so the tapped position
                // indexes into that level's list.
                List<NMCategory> categoryList = getStackTop();
                // Before the request returns the stack is empty, getStackTop returns null and taps
                // are ignored.
                if (categoryList != null && categoryList.size() > 0) {
                    String curNameType = categoryList.get(position).getName();
                    List<NMCategory> childList = getChildList(categoryList, position);
                    // A category with children becomes a new level named after it; one without
                    // children is a leaf and ends the selection.
                    if (childList != null && childList.size() > 0)
                        pushStack(childList, curNameType);
                    else {//没有子分类了，不可以再往下
                        CategoryEvent categoryEvent = new CategoryEvent();
                        // The event carries the leaf's id and name to any EventBus subscriber of
                        // CategoryEvent, and finishing then returns to the previous screen.
                        categoryEvent.code = categoryList.get(position).getId();
                        categoryEvent.name = curNameType;
                        EventBus.getDefault().post(categoryEvent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The name is pushed before the title is rebuilt so the breadcrumb already includes the new
     * level.
     */
    private void pushStack(List<NMCategory> categoryList, String typeName) {
        stackListName.add(typeName);
        CategoryAdapter adapter = new CategoryAdapter(categoryList);
        stackList.add(adapter);
        gv_category.setAdapter(adapter);
        setCategoryTitleName();
    }

    private void popStack() {
        // Pops only while more than one level exists, so the root can never be removed; with a
        // stack of 3 it drops to 2 and shows level 2, with a stack of 1 nothing happens.
        if (stackList.size() - 1 > 0) {
            stackList.remove(stackList.size() - 1);
            stackListName.remove(stackListName.size() - 1);
            CategoryAdapter adapter = stackList.get(stackList.size() - 1);
            gv_category.setAdapter(adapter);
            setCategoryTitleName();
        }
    }

    /**
     * Returns null until the first level has been pushed.
     */
    private List<NMCategory> getStackTop() {
        List<NMCategory> list = null;
        if (stackList.size() > 0) {
            list = stackList.get(stackList.size() - 1).getData();
        }
        return list;
    }

    /**
     * Returns the item's children as stored, which may be null or empty for a leaf; the caller
     * checks both.
     */
    private List<NMCategory> getChildList(List<NMCategory> parentList, int positon) {
        List<NMCategory> list = parentList.get(positon).getChilds();
        return list;
    }

    /**
     * The text back button steps up one level, while the image back button below leaves the
     * screen.
     */
    @OnClick(R.id.tv_back)
    public void onClickBack(View view) {
        popStack();
    }

    @OnClick(R.id.iv_back)
    public void onClicBack(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        mActivie = false;
        super.onDestroy();
    }


    /**
     * Keeps a reference to the list it is given rather than a copy, so the root adapter reads
     * parentList directly.
     */
    class CategoryAdapter extends BaseAdapter {
        private List<NMCategory> list;

        CategoryAdapter(List<NMCategory> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public List<NMCategory> getData() {
            return list;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their Holder in the view tag, so inflating and findViewById run
            // only for new rows.
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = ViewUtils.inflate(SelectCategoryActivity.this, R.layout.item_select_category);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setText(list.get(position).getName());
            return convertView;
        }

        class Holder {
            TextView tv;
        }
    }
}
