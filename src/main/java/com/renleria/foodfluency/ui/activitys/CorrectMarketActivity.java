/*
 * Lets the user report errors for the item whose id comes in the "id" extra, by picking from five
 * fixed labels in a grid and adding a free-text remark. Selection state lives in the Bean objects
 * of list_item, not in the recycled cell views, and the adapter reads it back on submit. Success
 * shows the server's message and closes the screen; failure shows the error and leaves it open.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.SelectTextView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;

public class CorrectMarketActivity extends BaseActivity {
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.gv_list)
    ExpandGridView gv_list;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Target id from the intent, sent with every submission and null when the extra is absent.
     */
    String str_id;
    private ArrayList<Bean> list_item;
    GridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_market);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        tv_title.setText("我要纠错");
        initData();
    }

    private void initData() {
        str_id=getIntent().getStringExtra("id");
        list_item = new ArrayList<>();
        list_item.add(new Bean(false, "价格过高"));
        list_item.add(new Bean(false, "价格过低"));
        list_item.add(new Bean(false, "更新不及时"));
        list_item.add(new Bean(false, "简评错误"));
        list_item.add(new Bean(false, "其他错误"));
        mAdapter = new GridAdapter();
        gv_list.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View v) {
        String str = mAdapter.getInfo();
        String str_remarks = et_remarks.getText().toString();
        // Labels come first, each followed by a space, then the remark; e.g. selecting the first
        // and third cells and typing abc gives those two labels, each followed by a space, then
        // abc.
        str += str_remarks;
        // With nothing selected and no remark, a single space is sent in place of the empty
        // string.
        if (TextUtil.isEmpty(str)){
            str=" ";
        }
        submitNet(str);
    }

    public void submitNet(String str) {
        // The dialog is opened before the request and closed in both callbacks, so every outcome
        // dismisses it.
        DialogUtils.showProgressDialog(this);
        NetUtils.getCorrectMarket(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                // The response body is parsed into a String with GsonUtil and shown as the toast
                // text before the screen closes.
                ToastUtil.warn(CorrectMarketActivity.this,GsonUtil.CommonJson(res, String.class));
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(CorrectMarketActivity.this,msg);
                DialogUtils.canceDialog();
            }
        },this,str_id,str);
    }

    private class GridAdapter extends BaseAdapter {
        ArrayList<SelectTextView> list = new ArrayList<>();

        public GridAdapter() {
        }

        @Override
        public int getCount() {
            return list_item.size();
        }

        @Override
        public Object getItem(int i) {
            return list_item.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            Holder holder = null;
            // View-holder reuse: a row is inflated and tagged only when no recycled view is given;
            // otherwise its holder is read back from the tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = ViewUtils.inflate(CorrectMarketActivity.this, R.layout.item_correct_market);
                holder.tv = (SelectTextView) convertView.findViewById(R.id.tv_select);
                convertView.setTag(holder);
                list.add(holder.tv);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setText(list_item.get(position).content);
            // The listener is replaced on every bind, so a recycled view writes into the Bean of
            // its current position rather than the one it showed before.
            holder.tv.setOnSelecListener(new SelectTextView.OnSelectListener() {
                @Override
                public void onSelect(boolean isSelect) {
                    list_item.get(position).isSelect = isSelect;
                }
            });
            // Selection is restored from the Bean, since a recycled view may still carry another
            // row's state.
            holder.tv.setSelected(list_item.get(position).isSelect);
            return convertView;
        }

        /**
         * Walks list_item in order and appends each selected label plus a trailing space; returns
         * an empty string when none is selected.
         */
        public String getInfo() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list_item.size(); i++) {
                if (list_item.get(i).isSelect) {
                    sb.append(list_item.get(i).content + " ");
                }
            }
            return sb.toString();
        }

        private class Holder {
            SelectTextView tv;
        }

    }

    /**
     * One grid cell: its label and whether it is selected; isSelect is changed in place by that
     * cell's listener.
     */
    private class Bean {
        public boolean isSelect;
        public String content;

        public Bean(boolean select, String content) {
            this.isSelect = select;
            this.content = content;
        }
    }
}
