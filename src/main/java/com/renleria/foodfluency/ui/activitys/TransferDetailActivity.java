/*
 * Shows a detail page for the record whose id arrives in the launching intent's "id" extra, as a
 * key/value list plus an expandable comment. initView fills the list with eight placeholder rows
 * and attaches MyAdapter to the ExpandListView. requestData then posts type and id as JSON through
 * NetUtils.getLookService while a progress dialog is shown. When the response parses to a
 * TransferListModel, the rows are rebuilt in the same order from its fields and the adapter is
 * refreshed; on an error the dialog closes and a toast is shown.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.MapModel;
import com.renleria.foodfluency.model.bean.viewmodel.TransferListModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransferDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_comment)
    ExpandableTextView tv_comment;
    @BindView(R.id.lv)
    ExpandListView lv;

    /**
     * Backing store shared with MyAdapter, which reads rows by position; after the rows are
     * replaced, adapter.notifyDataSetChanged must be called for the list to redraw.
     */
    List<MapModel> list = new ArrayList<>();

    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyfoodr_detail);
        unbinder = ButterKnife.bind(this);

        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        initData();
        tv_title.setText("物流服务");
        // Must run before requestData, because the success callback calls notifyDataSetChanged on
        // the adapter created here.
        initView();
        // getStringExtra returns null when the extra is absent, and that null is then put into the
        // map as the id.
        requestData(getIntent().getStringExtra("id"));
    }

    @Override
    public void initView() {
        // Placeholder rows keep the list laid out, each with the value 无, until the response
        // arrives.
        list.add(new MapModel("发货地", "无"));
        list.add(new MapModel("目的地", "无"));
        list.add(new MapModel("装货时间", "无"));
        list.add(new MapModel("货物类型", "无"));
        list.add(new MapModel("包装形式", "无"));
        list.add(new MapModel("货物重量", "无"));
        list.add(new MapModel("联系人", "无"));
        list.add(new MapModel("联系电话", "无"));

        adapter = new MyAdapter();
        lv.setAdapter(adapter);
    }

    private void initData() {

    }

    private void requestData(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("id", id);
        DialogUtils.showProgressDialog(this);
        NetUtils.getLookService(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The dialog closes first, on every path; an empty body or a null parse result
                // leaves the placeholder rows as they are.
                DialogUtils.canceDialog();
                if (!TextUtil.isEmpty(res)) {
                    TransferListModel model = GsonUtil.CommonJson(res, TransferListModel.class);
                    if (model != null) {
                        // The list is cleared before the rows are re-added so it again holds
                        // exactly eight rows in the same order as the placeholders.
                        list.clear();
                        list.add(new MapModel("发货地", model.getDeliver()));
                        list.add(new MapModel("目的地", model.getDestination()));
                        // A blank loading time shows 暂无 and blank contact fields show 无; the other
                        // fields are shown as returned.
                        if (TextUtil.isEmpty(model.getTime())) {
                            list.add(new MapModel("装货时间", "暂无"));
                        }else{
                            list.add(new MapModel("装货时间", model.getTime()));
                        }
                        list.add(new MapModel("货物类型", model.getCategoryName()));
                        list.add(new MapModel("包装形式", model.getPackageFormat()));
                        // Number and unit are concatenated with no separator; for example, 20 and
                        // kg give 20kg.
                        list.add(new MapModel("货物重量", model.getNum() + model.getNumUnitName()));
                        if (TextUtil.isEmpty(model.getContacts())) {
                            list.add(new MapModel("联系人", "无"));
                        } else {
                            list.add(new MapModel("联系人", model.getContacts()));
                        }
                        if (TextUtil.isEmpty(model.getPhone())) {
                            list.add(new MapModel("联系电话", "无"));
                        } else {
                            list.add(new MapModel("联系电话", model.getPhone()));
                        }
                        adapter.notifyDataSetChanged();
                        // An empty comment leaves tv_comment's existing text unchanged.
                        if (!TextUtil.isEmpty(model.getComment())) {
                            tv_comment.setText(model.getComment());
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // Falls back to a fixed message when the error text is empty.
                ToastUtil.warn(TransferDetailActivity.this, TextUtil.isEmpty(msg) ? "加载失败" : msg);
            }
        }, GsonUtil.GsonString(map), this);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    /**
     * List adapter over the activity's list; each row shows one MapModel's key and value.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A row is inflated only when no recycled view is offered; the Holder stored as its
            // tag avoids repeating findViewById when the row is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(TransferDetailActivity.this).inflate(
                        R.layout.item_transfer_detail, null);
                holder = new Holder();
                holder.tv_key = (TextView) convertView.findViewById(R.id.tv_key);
                holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv_key.setText(list.get(position).key);
            holder.tv_value.setText(list.get(position).value);
            return convertView;
        }
        class Holder {
            public TextView tv_key;
            public TextView tv_value;
        }
    }
}
