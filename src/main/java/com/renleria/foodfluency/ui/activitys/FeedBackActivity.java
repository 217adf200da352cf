/*
 * Collects free-text feedback and posts it as JSON: an empty entry only shows a warning, otherwise
 * the text is put under "comment" in params, serialized with GsonUtil and sent through
 * NetUtils.getFeedBack. Success shows a fixed toast and closes the screen; failure shows the error
 * and stays open for another try.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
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
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Reused across submissions; the single "comment" key is overwritten each time, so the map
     * never holds more than that one entry.
     */
    HashMap<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        tv_title.setText("用户反馈");
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View v) {
        if (TextUtil.isEmpty(et_feedback.getText().toString())) {
            ToastUtil.warn(this, "反馈内容必须填写");
        } else {
            params.put("comment", et_feedback.getText().toString());
            // The progress dialog opened here is closed in both callbacks.
            DialogUtils.showProgressDialog(this);
            NetUtils.getFeedBack(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    DialogUtils.canceDialog();
                    ToastUtil.warn(FeedBackActivity.this, "提交成功");
                    finish();
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.warn(FeedBackActivity.this, msg);
                    DialogUtils.canceDialog();
                }
            }, this, GsonUtil.GsonString(params));
        }

    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }
}
