/*
 * Lets a user reset a password by phone: one button asks the server for a verification code for
 * the entered number, and the submit button checks the form and sends the number, the code and the
 * processed password, closing the screen on success. Each request fills a map held in a field and
 * sends it as JSON through NetUtils, and both of its callbacks dismiss the progress dialog shown
 * before the call. A successful code request disables the code button and starts a 60-second
 * CountDownTimer that shows the seconds left on the button and re-enables it at the end. onDestroy
 * stops that timer.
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
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)    EditText et_phone;
    @BindView(R.id.et_code)     EditText et_code;
    @BindView(R.id.et_pwd)      EditText et_pwd;
    @BindView(R.id.et_pwd1)     EditText et_pwd1;
    @BindView(R.id.bt_code)     Button bt_code;
    @BindView(R.id.tv_title)    TextView tv_title;

    CountDownTimer timer;

    /**
     * Both maps are reused for every attempt, so each put overwrites the value from the previous
     * attempt instead of adding a new entry.
     */
    HashMap<String, String> codeParams = new HashMap<>();
    HashMap<String, Object> registerParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));

        tv_title.setText("找 回 密 码");
    }

    @OnClick(R.id.bt_code)
    public void onClickCode(View view){
        // Only emptiness is checked before asking for a code; the mobile-number format is checked
        // only on submit.
        if (TextUtil.isEmpty(et_phone.getText().toString())){
            ToastUtil.warn(this, "手机号必须填写 ");
            return;
        }
        codeParams.put("username", et_phone.getText().toString());
        DialogUtils.showProgressDialog(this);
        NetUtils.getUserCode(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                ToastUtil.info(ForgetPwdActivity.this, "获取验证码成功");
                // The button stays disabled until the timer's onFinish runs, so no new code can be
                // requested during the countdown.
                bt_code.setEnabled(false);
                setTimer(60 * 1000);
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.info(ForgetPwdActivity.this, "获取验证码失败");
            }
        }, GsonUtil.GsonString(codeParams), this);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    @OnClick(R.id.bt_submit)
    public void onClickRegister(View view) {
        // The checks run in a fixed order and stop at the first failure, so one tap shows at most
        // one warning: phone empty, phone format, password, code, confirmation, then whether the
        // two passwords match.
        if (TextUtil.isEmpty(et_phone.getText().toString())){
            ToastUtil.warn(this, "手机号必须填写");
            return;
        }
        if (!DigestUtils.isMobileNO(et_phone.getText().toString())){
            ToastUtil.warn(this, "手机号格式不正确");
            return;
        }
        if (TextUtil.isEmpty(et_pwd.getText().toString())){
            ToastUtil.warn(this, "密码必须填写");
            return;
        }
        if (TextUtil.isEmpty(et_code.getText().toString())){
            ToastUtil.warn(this, "请获取验证码");
            return;
        }
        if (TextUtil.isEmpty(et_pwd1.getText().toString())){
            ToastUtil.warn(this, "密码必须填写");
            return;
        }
        if (!et_pwd.getText().toString().equals(et_pwd1.getText().toString())){
            ToastUtil.warn(this, "前后密码不一致");
            return;
        }
        registerParams.put("username", et_phone.getText().toString());
        // The value sent under "password" is what DigestUtils.getPwd returns, not the typed text;
        // the confirmation field is only compared and is never sent.
        String pwd = DigestUtils.getPwd(et_pwd.getText().toString());
        registerParams.put("code", et_code.getText().toString());
        registerParams.put("password", pwd);
        DialogUtils.showProgressDialog(this);
        NetUtils.getUpdatePwd(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();
                ToastUtil.info(ForgetPwdActivity.this, "修改成功");
                // finish runs only on success; on error the form stays open and the server's
                // message is shown as it was received.
                finish();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.info(ForgetPwdActivity.this, msg);
            }
        }, GsonUtil.GsonString(registerParams), this);
    }

    /**
     * 进行时间控制
     */
    private void setTimer(long millss){
        // Any earlier timer is stopped, and its onFinish is run directly to restore the button's
        // label and enabled state, before the replacement timer is created.
        if (timer != null){
            timer.cancel();
            timer.onFinish();
        }
        timer = new CountDownTimer(millss, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left: for example, 45,300 ms left gives 45, and the button reads
                // "45秒".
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
        // Stopping the timer here keeps its ticks from writing to the button after the screen is
        // gone; the direct onFinish call puts the label back first.
        if (timer != null){
            timer.cancel();
            timer.onFinish();
        }
        super.onDestroy();
    }
}
