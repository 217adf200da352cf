/*
 * Shows one buy-food request as a two-row key/value list with an optional comment below it.
 * onCreate binds the views, fills the list with placeholder rows, attaches MyAdapter and then
 * calls requestData with the "id" intent extra. The reply is parsed into BuySellFoodM and replaces
 * the rows in the shared list field. MyAdapter reads that same list each time the ListView
 * redraws. A progress dialog covers the request and is closed on both success and error.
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
import com.renleria.foodfluency.model.bean.viewmodel.BuySellFoodM;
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

public class BuyFoodrDetailActivity extends BaseActivity {

    @BindView(R.id.lv)
    ExpandListView lv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_comment)
    ExpandableTextView tv_comment;

    MyAdapter adapter;
    /**
     * Backing rows for MyAdapter. Every change must be followed by adapter.notifyDataSetChanged()
     * so the ListView matches it.
     */
    List<MapModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyfoodr_detail);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        initData();
        tv_title.setText("我的买粮申请");
        initView();
        requestData(getIntent().getStringExtra("id"));


    }


    /**
     * Adds two placeholder rows with the value "无" so the key labels show before the reply
     * arrives. The adapter must exist before onSuccess calls notifyDataSetChanged, which is why
     * initView runs before requestData.
     */
    @Override
    public void initView() {
        list.add(new MapModel("购买品类", "无"));
        list.add(new MapModel("购买数量", "无"));
        adapter = new MyAdapter();
        lv.setAdapter(adapter);
    }

    private void initData() {

    }

    private void requestData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        // The id comes straight from the "id" intent extra and is null if the extra is absent. The
        // type is fixed at "2" for this screen.
        params.put("id", id);
        DialogUtils.showProgressDialog(this);
        NetUtils.getLookService(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                BuySellFoodM model = GsonUtil.CommonJson(res, BuySellFoodM.class);
                // A null parse result leaves the placeholder rows showing. The dialog is already
                // closed above.
                if (model != null) {
                    // Clearing first keeps exactly two rows instead of appending them after the
                    // placeholders.
                    list.clear();
                    list.add(new MapModel("购买品类", model.getCategoryName()));
                    // Number and unit name are joined with no separator, e.g. a num of 50 and a
                    // unit name "kg" give "50kg".
                    list.add(new MapModel("购买数量", model.getNum() + model.getNumUnitName()));
                    adapter.notifyDataSetChanged();
                    // An empty comment leaves tv_comment with whatever text the layout gives it.
                    if (!TextUtil.isEmpty(model.getComment()))
                        tv_comment.setText(model.getComment());
                }
            }

            @Override
            public void onError(String msg) {
                // On error the dialog is closed and the user is told the load failed.
                DialogUtils.canceDialog();
                // Falls back to "加载失败" when the server message is empty.
                ToastUtil.warn(BuyFoodrDetailActivity.this, TextUtil.isEmpty(msg) ? "加载失败" : msg);
            }
        }, GsonUtil.GsonString(params), this);
    }


    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }


    /**
     * Renders each MapModel in list as one item_transfer_detail row, with the key in tv_key and
     * the value in tv_value. Rows are recycled through a Holder stored as the view tag, so
     * findViewById runs only when a row is first inflated.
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
            if (convertView == null) {
                convertView = LayoutInflater.from(BuyFoodrDetailActivity.this).inflate(R.layout.item_transfer_detail, null);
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
