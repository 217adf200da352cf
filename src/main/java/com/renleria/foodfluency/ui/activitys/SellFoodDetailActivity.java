/*
 * Shows one sell-food request as a two-row key/value list plus a scrollable comment. onCreate
 * binds the views, fills the list with placeholder rows, then posts the "id" intent extra to the
 * look-up service; a parsed BuySellFoodM replaces the rows and refreshes the adapter, while an
 * error shows a toast. list is the single source for MyAdapter, so it must change before
 * notifyDataSetChanged is called.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellFoodDetailActivity extends BaseActivity {
    @BindView(R.id.lv)
    ExpandListView lv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    /**
     * Rows shown by MyAdapter; replaced wholesale on a successful response.
     */
    List<MapModel> list = new ArrayList<>();
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellfood_detail);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        initData();
        tv_title.setText("我的卖粮申请");
        // Must run before requestData, because the response callback calls notifyDataSetChanged on
        // adapter and would fail if it were still null.
        initView();
        requestData(getIntent().getStringExtra("id"));
    }

    @Override
    public void initView() {
        // Placeholder rows with value "无" stay visible until a response arrives or if it cannot be
        // parsed.
        list.add(new MapModel("出售品类", "无"));
        list.add(new MapModel("出售数量", "无"));
        adapter = new MyAdapter();
        lv.setAdapter(adapter);
        // Lets a long comment scroll inside its TextView rather than being cut off.
        tv_comment.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initData() {

    }

    private void requestData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("id", id);
        // The progress dialog is closed in both callbacks, so every outcome dismisses it.
        DialogUtils.showProgressDialog(this);
        NetUtils.getLookService(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                BuySellFoodM model = GsonUtil.CommonJson(res, BuySellFoodM.class);
                // A null parse result leaves the placeholder rows and comment untouched.
                if (model != null) {
                    list.clear();
                    list.add(new MapModel("出售品类", model.getCategoryName()));
                    // The value is the amount followed directly by its unit name, with no
                    // separator.
                    list.add(new MapModel("出售数量", model.getNum() + model.getNumUnitName()));
                    adapter.notifyDataSetChanged();
                    // An empty comment keeps whatever text the layout already shows.
                    if(!TextUtil.isEmpty(model.getComment())){
                        tv_comment.setText(model.getComment());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                // Falls back to "加载失败" when the error message is null or empty.
                ToastUtil.warn(SellFoodDetailActivity.this, TextUtil.isEmpty(msg) ? "加载失败" : msg);
            }
        }, GsonUtil.GsonString(params), this);
    }

    //返回
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Adapter over list: each row is the inflated item_transfer_detail with the entry's key and
     * value.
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
            Holder holder;
            // Reuses a recycled row and its Holder when available, inflating and tagging a new one
            // only the first time.
            if (convertView == null) {
                convertView = LayoutInflater.from(SellFoodDetailActivity.this).inflate(R.layout.item_transfer_detail, null);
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
