/*
 * Registers a new account by phone number: the user asks for a verification code, then submits the
 * phone, the code and a password typed twice. onClickCode sends the phone number and, on success,
 * disables the code button and starts a countdown that turns it back on. onClickRegister checks
 * the fields in a fixed order and posts the registration; on success it stores the login state and
 * posts a LoginEvent before closing. Both request maps are fields reused across taps, and the
 * countdown is stopped in onDestroy.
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
import com.renleria.foodfluency.model.bean.event.LoginEvent;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.ChatUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    @BindView(R.id.bt_code)
    Button bt_code;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Reused for every code request; the single "username" key is overwritten each time, so no
     * stale entries build up.
     */
    HashMap<String,String> codeParams = new HashMap<>();
    /**
     * Holds the registration body; each submit overwrites the same four keys before GsonUtil turns
     * the map into a JSON string.
     */
    HashMap<String,Object> registerParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        tv_title.setText("注 册");
    }

    @OnClick(R.id.bt_code)
    public void onClickCode(View v){
        // Only emptiness is checked here; the number's format is checked only in onClickRegister.
        if (TextUtil.isEmpty(et_phone.getText().toString())){
            ToastUtil.warn(this,"用户名必须填写 ");
            return;
        }else {
            codeParams.put("username",et_phone.getText().toString());
            DialogUtils.showProgressDialog(this);
            NetUtils.getUserCode(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    DialogUtils.canceDialog();
                    ToastUtil.info(RegisterActivity.this,"获取验证码成功");
                    // The button stays disabled until the timer's onFinish runs, which blocks new
                    // code requests for the 60000 ms window; the error branch never disables it,
                    // so the user can retry at once.
                    bt_code.setEnabled(false);
                    setTimer(60000);
                }

                @Override
                public void onError(String msg) {
                    DialogUtils.canceDialog();
                    ToastUtil.info(RegisterActivity.this,"获取验证码失败");
                }
            },GsonUtil.GsonString(codeParams),this);
        }

    }
    @OnClick(R.id.tv_paper)
    public void onClickPaper(View v){
        URLConfig.getInstance();
        JumpUtil.go2WebViewActivity(this,"互粮通注册协议", URLConfig.BASE_URL+getString(R.string.paper_url) );

    }
    @OnClick(R.id.iv_back)
    public void onClickBack(View v){
        finish();
    }
    @OnClick(R.id.bt_register)
    public void onClickRegister(View v){
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // warning; the two passwords must match exactly as typed.
        if (TextUtil.isEmpty(et_phone.getText().toString())){
            ToastUtil.warn(this,"手机号必须填写");
        }else if (!DigestUtils.isMobileNO(et_phone.getText().toString())){
            ToastUtil.warn(this,"手机号格式不正确");
        }else if (TextUtil.isEmpty(et_pwd.getText().toString())){
            ToastUtil.warn(this,"密码必须填写");
        }else if (TextUtil.isEmpty(et_code.getText().toString())){
            ToastUtil.warn(this,"请获取验证码");
        }else if (TextUtil.isEmpty(et_pwd1.getText().toString())){
            ToastUtil.warn(this,"密码必须填写");
        }else  if (!et_pwd.getText().toString().equals(et_pwd1.getText().toString())){
            ToastUtil.warn(this,"前后密码不一致");
        }else {
            registerParams.put("username",et_phone.getText().toString());
            // The password goes through DigestUtils.getPwd before it is put in the map, so the raw
            // field text is not what gets sent.
            String pwd = DigestUtils.getPwd(et_pwd.getText().toString());
            registerParams.put("code",et_code.getText().toString());
            registerParams.put("password",pwd);
            // pushId is a fixed literal rather than a per-device value.
            registerParams.put("pushId","android");
            DialogUtils.showProgressDialog(this);
            NetUtils.getRegister(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    // On success the local session is set up as if the user had logged in: login
                    // flag, chat login, auth status "0", saved phone, and push alias and tag. The
                    // LoginEvent then lets subscribers react before this screen closes.
                    SPUtils.setIsLogin(true,RegisterActivity.this);
                    ChatUtils.login(et_phone.getText().toString());
                    SPUtils.setAuthStatus("0",RegisterActivity.this);
                    SPUtils.setPhone(RegisterActivity.this,et_phone.getText().toString());
                    DigestUtils.umAddAlias(RegisterActivity.this);
                    DigestUtils.jpushAddTag(RegisterActivity.this);
                    ToastUtil.warn(RegisterActivity.this,"登陆成功");
                    DialogUtils.canceDialog();
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                }

                @Override
                public void onError(String msg) {
                    DialogUtils.canceDialog();
                    ToastUtil.info(RegisterActivity.this,msg);
                }
            },GsonUtil.GsonString(registerParams),this);

        }
    }

    /**
     * Only one countdown exists at a time; setTimer replaces it and onDestroy stops it.
     */
    CountDownTimer timer;
    private void setTimer(long times) {
        // Calling onFinish by hand after cancel resets the button text and enables the button,
        // because cancel alone does not invoke onFinish.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        timer = new CountDownTimer(times, 1000) {
            public void onTick(long millisUntilFinished) {
                // Tick example: 45300 ms left gives a = 45 and the label "45秒"; with a 1000 ms
                // interval the label changes about once a second.
                long a= millisUntilFinished / 1000;
                long temps = a % 60 ;

                bt_code.setText(temps + "秒");
            }

            public void onFinish() {
                bt_code.setText("获取验证码");
                bt_code.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot keep updating bt_code after the activity is gone.
        if (timer!= null){
            timer.cancel();
            timer.onFinish();
        }
        super.onDestroy();

    }
}
