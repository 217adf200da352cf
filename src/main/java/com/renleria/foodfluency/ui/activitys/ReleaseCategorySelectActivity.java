/*
 * Lets the user pick a category: a list of parent categories beside a two-column grid of the
 * chosen parent's children. Categories are fetched once in onCreate. When they arrive, the parent
 * list is filled, its click listener is installed and the first parent's children are shown.
 * Picking a child, the header, or a parent named 其它 posts a CategoryEvent with an id and name
 * through EventBus and closes the screen. Selected positions live in fields that the adapters read
 * when drawing rows.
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

public class ReleaseCategorySelectActivity extends BaseActivity {

    @BindView(R.id.lv_parent)
    ListView lv_parent;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.gv_child)
    GridView gv_child;
    @BindView(R.id.tv_footer)
    TextView tv_footer;

    /**
     * Filled only from the network response and read by ParentAdatper; it is appended to and never
     * cleared, so each successful load adds to it.
     */
    List<NMCategory> parentList = new ArrayList<>();
    /**
     * Replaced by setChildsData each time a parent is shown; ChildAdapter reads it directly.
     */
    List<NMCategory> childList = new ArrayList<>();

    ParentAdatper parentAdapter;
    ChildAdapter childAdapter;
    /**
     * -1 means no row is highlighted; the adapters compare these values with row positions to
     * choose colours.
     */
    int mParentSelect = -1;
    int mChildSelect = -1;

    /**
     * Name and id of the parent whose children are shown, which onClickAll reports; both stay null
     * until the response arrives.
     */
    String parentName ;
    String parentId ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        unbinder = ButterKnife.bind(this);
        tv_footer.setVisibility(View.GONE);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // The progress dialog opened here is closed in both the success and the error branch of
        // the listener.
        DialogUtils.showProgressDialog(this);
        parentAdapter = new ParentAdatper();
        childAdapter = new ChildAdapter();
        lv_parent.setAdapter(parentAdapter);
        gv_child.setAdapter(childAdapter);
        gv_child.setNumColumns(2);

        gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The child selection is recorded and redrawn, then the tapped child's id and name
                // are posted and the screen closes, so the highlight is barely seen.
                mChildSelect = i;
                childAdapter.notifyDataSetChanged();
                CategoryEvent event = new CategoryEvent();
                event.code = childList.get(i).getId();
                event.name = childList.get(i).getName();
                EventBus.getDefault().post(event);
                finish();

            }
        });
        requestAddr();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v){
        finish();
    }

    private void requestAddr() {

        NetUtils.requestReleaseCategory(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                // The response is applied only while mActivie is true, and onDestroy clears it, so
                // a late reply does not touch the views of a destroyed screen.
                if (mActivie){
                    parentList.addAll(GsonUtil.Common4JList(res,NMCategory.class));
                    L.d("Cateogry","size:"+parentList.size());
                    parentAdapter.notifyDataSetChanged();
                    // The parent click listener is attached only after data has loaded, so taps
                    // before that do nothing.
                    lv_parent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // 其它 处理
                            if (parentList.get(i).getName().equals("其它")){
                                // A parent named 其它 has no child step: it is reported directly as
                                // the chosen category.
                                CategoryEvent event = new CategoryEvent();
                                event.code = parentList.get(i).getId();
                                event.name = parentList.get(i).getName();
                                EventBus.getDefault().post(event);
                                finish();

                            }else {
                                // Any other parent becomes the current one, and the grid is
                                // refilled with its children under the header; the empty footer
                                // argument hides the footer view.
                                mParentSelect = i;
                                parentAdapter.notifyDataSetChanged();
                                parentName = parentList.get(i).getName();
                                parentId = parentList.get(i).getId();
                                String header = "不限";
                                setChildsData(header,"",parentList.get(i).getChilds());
                            }

                        }
                    });
                    // On first load the first parent's children are shown, while mParentSelect
                    // stays -1 so no parent row is highlighted; with zero parents the grid stays
                    // empty and parentId stays null.
                    if (parentList!= null && parentList.size() > 0){
                        parentName = parentList.get(0).getName();
                        parentId = parentList.get(0).getId();
                        setChildsData("不限","其它进口",parentList.get(0).getChilds());

                    }
                }

            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.info(ReleaseCategorySelectActivity.this,msg);

            }
        },this);
    }

    @OnClick(R.id.tv_header)
    public void onClickAll(View view){
        // Reports the current parent itself rather than one of its children; before the response
        // arrives both values are null.
        CategoryEvent event = new CategoryEvent();
        event.code = parentId;
        event.name = parentName;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * An empty header or footer hides that view, while a non-empty one only sets its text without
     * changing visibility. childList is cleared first, so a null or empty list leaves the grid
     * empty.
     */
    public void setChildsData(String header,String footer,List<NMCategory> list){
        if (TextUtil.isEmpty(header)){
            tv_header.setVisibility(View.GONE);
        }else {
            tv_header.setText(header);
        }
        if (TextUtil.isEmpty(footer)){
            tv_footer.setVisibility(View.GONE);
        }else {
            tv_footer.setText(footer);
        }
        childList.clear();
        if (list!= null && list.size() != 0){
            childList.addAll(list);
        }
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Draws parent rows, recycling each row view through a ViewHolder stored as its tag; the row
     * at mParentSelect gets the highlight background and main text colour, and every other row
     * gets the plain colours.
     */
    private class ParentAdatper extends BaseAdapter{

        @Override
        public int getCount() {
            return parentList.size();
        }

        @Override
        public Object getItem(int i) {
            return parentList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder vh ;
            if (view == null ) {
                vh = new ViewHolder();
                view = LayoutInflater.from(ReleaseCategorySelectActivity.this).inflate(R.layout.item_class,null) ;
                vh.tv = (TextView)view.findViewById(R.id.item_adress);
                view.setTag(vh);
            }else {
                vh = (ViewHolder)view.getTag();
            }
            // Both branches set colours explicitly because a recycled row keeps whatever a
            // previous position set.
            if (mParentSelect == position){
                view.setBackgroundResource(R.color.citybg);
                vh.tv.setTextColor(getResources().getColor(R.color.main_color));
            }else {
                view.setBackgroundResource(R.color.background_white);
                vh.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            vh.tv.setText(parentList.get(position).getName());
            return view;
        }

        private class ViewHolder{
            public TextView tv;
        }
    }

    /**
     * Uses the same row scheme as ParentAdatper over childList, with mChildSelect as the
     * highlighted position and a separate item layout.
     */
    private class ChildAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return childList.size();
        }

        @Override
        public Object getItem(int i) {
            return childList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder vh ;
            if (view == null) {
                vh = new ViewHolder();
                view = LayoutInflater.from(ReleaseCategorySelectActivity.this).inflate(R.layout.item_class_child,
                        null);
                vh.tv = (TextView) view.findViewById(R.id.item_adress);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            if (mChildSelect == position) {
                view.setBackgroundResource(R.color.citybg);
                vh.tv.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                view.setBackgroundResource(R.color.background_white);
                vh.tv.setTextColor(getResources().getColor(R.color.textcolor35));
            }
            vh.tv.setText(childList.get(position).getName());

            return view;
        }

        private class ViewHolder {
            public TextView tv;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing mActivie makes any response that arrives after this point skip its UI updates.
        mActivie = false;
        super.onDestroy();
    }


}
