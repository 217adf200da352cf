/*
 * Lets the user pick a food category from a two-level list and reports the choice by posting a
 * CategoryEvent on the default EventBus before finishing. onCreate shows a progress dialog, wires
 * ParentAdatper to the left ListView and ChildAdapter to a two-column grid, and calls requestAddr
 * to load the parent categories. When they arrive, the first parent's children fill the grid, and
 * tapping a parent swaps them in through setChildsData. A pick can be a child cell, the header
 * (meaning the whole current parent), or a parent named "其它", which is reported directly.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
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
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 品类选择
 */
public class CategorySelectActivity extends BaseActivity {

    @BindView(R.id.lv_parent)
    ListView lv_parent;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.gv_child)
    GridView gv_child;
    @BindView(R.id.tv_footer)
    TextView tv_footer;

    ParentAdatper parentAdapter;
    ChildAdapter childAdapter;

    /**
     * parentList feeds the left list and childList feeds the grid. Both adapters read these lists
     * directly, so any edit needs the matching notifyDataSetChanged.
     */
    List<NMCategory> parentList = new ArrayList<>();
    List<NMCategory> childList = new ArrayList<>();

    /**
     * Selected positions start at -1 so no row is highlighted. mParentSelect stays -1 until a
     * parent is tapped, even though the first parent's children are already shown.
     */
    int mParentSelect = -1;
    int mChildSelect = -1;
    /**
     * Name and id of the parent whose children are shown; they are posted when the header is
     * tapped. Both stay null if the category list comes back empty.
     */
    String parentName;
    String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        unbinder = ButterKnife.bind(this);
        // The footer starts hidden, and setChildsData changes only its text, not its visibility.
        tv_footer.setVisibility(View.GONE);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        DialogUtils.showProgressDialog(this);

        parentAdapter = new ParentAdatper();
        childAdapter = new ChildAdapter();
        lv_parent.setAdapter(parentAdapter);
        gv_child.setAdapter(childAdapter);
        gv_child.setNumColumns(2);
        // A child tap highlights the cell, posts that child's id and name, and closes the screen.
        gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mChildSelect = position;
                childAdapter.notifyDataSetChanged();
                CategoryEvent event = new CategoryEvent();
                event.code = childList.get(position).getId();
                event.name = childList.get(position).getName();
                EventBus.getDefault().post(event);
                finish();
            }
        });
        requestAddr();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    //获取品类数据
    private void requestAddr() {
        NetUtils.requestCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                // mActivie is cleared in onDestroy, so a reply that arrives after the screen is
                // gone changes no views.
                if (mActivie) {
                    // Appends rather than replaces. requestAddr runs once per onCreate, so the
                    // list starts empty.
                    parentList.addAll(GsonUtil.Common4JList(res, NMCategory.class));
                    L.d("Cateogry", "size:" + parentList.size());
                    parentAdapter.notifyDataSetChanged();
                    // The parent click listener is set only here, so taps made before the data
                    // arrives do nothing.
                    lv_parent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A parent named exactly "其它" is treated as a leaf: its id and name
                            // are posted and no child grid is shown.
                            if (parentList.get(position).getName().equals("其它")) {
                                CategoryEvent event = new CategoryEvent();
                                event.code = parentList.get(position).getId();
                                event.name = parentList.get(position).getName();
                                EventBus.getDefault().post(event);
                                finish();
                            } else {
                                mParentSelect = position;
                                parentAdapter.notifyDataSetChanged();
                                parentName = parentList.get(position).getName();
                                parentId = parentList.get(position).getId();
                                // Children of a tapped parent get the "不限" header and an empty
                                // footer, which hides tv_footer.
                                setChildsData("不限", "", parentList.get(position).getChilds());
                            }
                        }
                    });
                    // Preloads the first parent's children, with the footer text "其它进口", so the
                    // grid is filled before any tap.
                    if (!parentList.isEmpty()) {
                        parentName = parentList.get(0).getName();
                        parentId = parentList.get(0).getId();
                        setChildsData("不限", "其它进口", parentList.get(0).getChilds());
                    }
                }

            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // The server message is shown as-is, with no fallback text.
                ToastUtil.info(CategorySelectActivity.this, msg);
            }
        }, this);

    }

    /**
     * Posts the current parentId and parentName, i.e. the whole parent rather than one child.
     */
    @OnClick(R.id.tv_header)
    public void onClickAll(View v) {
        CategoryEvent event = new CategoryEvent();
        event.code = parentId;
        event.name = parentName;
        EventBus.getDefault().post(event);
        finish();

    }


    /**
     * An empty header or footer hides its TextView, while a non-empty one only sets the text. A
     * null or empty list leaves the grid empty, because childList is always cleared first.
     */
    public void setChildsData(String header, String footer, List<NMCategory> list) {
        if (TextUtil.isEmpty(header)) {
            tv_header.setVisibility(View.GONE);
        } else {
            tv_header.setText(header);
        }
        if (TextUtil.isEmpty(footer)) {
            tv_footer.setVisibility(View.GONE);
        } else {
            tv_footer.setText(footer);
        }

        childList.clear();
        if (list != null && list.size() != 0) {
            childList.addAll(list);
        }
        childAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the pending category callback sees the screen as
        // inactive.
        mActivie = false;
        super.onDestroy();
    }


    /**
     * Draws childList cells from item_class_child and recycles them through a ViewHolder tag. The
     * cell at mChildSelect gets the citybg background and main_color text; the others are white
     * with textcolor35.
     */
    private class ChildAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return childList.size();
        }

        @Override
        public Object getItem(int position) {
            return childList.get(position);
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
                convertView = LayoutInflater.from(CategorySelectActivity.this).inflate(R.layout.item_class_child, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_adress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (mChildSelect == position) {
                convertView.setBackgroundResource(R.color.citybg);
                holder.tv.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                convertView.setBackgroundResource(R.color.background_white);
                holder.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            holder.tv.setText(childList.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }


    /**
     * Uses the same recycling and highlight rules as ChildAdapter, with item_class rows for
     * parentList and mParentSelect.
     */
    private class ParentAdatper extends BaseAdapter {

        @Override
        public int getCount() {
            return parentList.size();
        }

        @Override
        public Object getItem(int position) {
            return parentList.get(position);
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
                convertView = LayoutInflater.from(CategorySelectActivity.this).inflate(R.layout.item_class, null);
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
            holder.tv.setText(parentList.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }
}
