/*
 * Changes the account password using a verification code sent for the phone number saved in
 * SPUtils. Tapping bt_code requests a code; on success it disables the button and starts a
 * one-minute CountDownTimer that shows the remaining seconds and re-enables the button when done.
 * Tapping bt_register checks the fields, then sends the phone, the code and the DigestUtils.getPwd
 * form of the password, and closes the screen on success. A progress dialog covers each request
 * and is closed on both outcomes.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    //短信验证码
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;

    @BindView(R.id.bt_code)
    Button bt_code;

    CountDownTimer timer;
    /**
     * Both maps are fields reused across taps. Each put overwrites the same keys, so no stale
     * entries build up.
     */
    HashMap<String, String> codeParams = new HashMap<>();
    HashMap<String, Object> registerParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);

        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_title.setText("修 改 密 码");

    }


    @OnClick(R.id.bt_code)
    public void onClickCode(View v) {
        // The code request uses the stored phone number, not any typed field.
        String phone1 = SPUtils.getPhone(this);
        codeParams.put("username", phone1);
        DialogUtils.showProgressDialog(this);
        NetUtils.getUserCode(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String actionName) {
                DialogUtils.canceDialog();
                ToastUtil.info(ChangePwdActivity.this, "获取验证码成功");
                bt_code.setEnabled(false);
                // The timer runs for 60,000 ms, and the button stays disabled until the timer's
                // onFinish runs.
                setTimer(1 * 60 * 1000);
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.info(ChangePwdActivity.this, "获取验证码失败");
            }

        }, GsonUtil.GsonString(codeParams), this);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }


    @OnClick(R.id.bt_register)
    public void onClickRegister(View v) {
        // Checks run in order: password, code, confirmation, then equality. The first failure
        // warns and stops, so only one message shows.
        if (TextUtil.isEmpty(et_pwd.getText().toString())) {
            ToastUtil.warn(this, "密码必须填写");
            return;
        }
        if (TextUtil.isEmpty(et_code.getText().toString())) {
            ToastUtil.warn(this, "请获取验证码");
            return;
        }
        if (TextUtil.isEmpty(et_pwd1.getText().toString())) {
            ToastUtil.warn(this, "密码必须填写");
            return;
        }
        if (!et_pwd.getText().toString().equals(et_pwd1.getText().toString())) {
            ToastUtil.warn(this, "前后密码不一致");
            return;
        }
        registerParams.put("username", SPUtils.getPhone(this));
        // Only the value returned by DigestUtils.getPwd is sent, never the typed text itself.
        String pwd = DigestUtils.getPwd(et_pwd.getText().toString());
        registerParams.put("code", et_code.getText().toString());
        registerParams.put("password", pwd);
        DialogUtils.showProgressDialog(this);
        NetUtils.getUpdatePwd(new HttpAsyncTask.PostFormCompleteListener() {

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.info(ChangePwdActivity.this, msg);
            }

            @Override
            public void onSuccess(String actionName) {
                DialogUtils.canceDialog();
                ToastUtil.info(ChangePwdActivity.this, "修改成功");
                finish();
            }
        }, GsonUtil.GsonString(registerParams), this);

    }


    /**
     * Any running timer is cancelled and its onFinish is called, so the button is reset before the
     * new countdown starts.
     */
    private void setTimer(long millss) {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        timer = new CountDownTimer(millss, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds modulo 60, e.g. 45,300 ms left gives 45, while 125,000 ms
                // would give 5 because the minutes are dropped.
                long temps = (millisUntilFinished / 1000) % 60;
                bt_code.setText(temps + "秒");
            }

            @Override
            public void onFinish() {
                bt_code.setText("获取验证码");
                bt_code.setEnabled(true);
            }
        };
        timer.start();
    }


    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick runs after the screen closes. Calling onFinish also
        // resets the button text and enables the button.
        if (timer!=null) {
            timer.cancel();
            timer.onFinish();
        }
        super.onDestroy();
    }
}
