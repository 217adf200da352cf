/*
 * Logs the user in with a phone number and an SMS code. onClickCode asks the server for a code,
 * then disables the code button and runs a 60-second countdown on it. onClickLogin checks the
 * inputs and calls getFastLogin. On success it stores the login flag, friend phone, auth status,
 * name and phone in SPUtils, caches the user info in ACache and logs into chat. It then posts
 * LoginEvent and closes the host activity. The single timer field is shared by setTimer and
 * onDestroyView, which both cancel it and reset the button through onFinish.
 */
package com.renleria.foodfluency.ui.fragments;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.event.LoginEvent;
import com.renleria.foodfluency.model.bean.viewmodel.UserLoginM;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.cache.ACache;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.ChatUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：快速登陆
 */
public class FastLoginFragment extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.bt_code)
    Button bt_code;
    /**
     * Only one countdown at a time; setTimer cancels and resets any earlier one before starting a
     * new one.
     */
    CountDownTimer timer;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_login_fast;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
    }

    @Override
    protected void lazyFetchData() {

    }

    @OnClick(R.id.bt_login)
    public void onClickLogin(View view) {
        // Checks stop at the first failure: empty phone, then phone format, then empty code; only
        // if all three pass is the request sent.
        if (TextUtil.isEmpty(et_phone.getText().toString())) {
            ToastUtil.warn(getContext(), "手机号必须填写");
        } else if (!DigestUtils.isMobileNO(et_phone.getText().toString())) {
            ToastUtil.warn(getContext(), "手机号格式不正确");
        } else if (TextUtil.isEmpty(et_code.getText().toString())) {
            ToastUtil.warn(getContext(), "验证码必须填写");
        } else {
            DialogUtils.showProgressDialog(getContext());
            NetUtils.getFastLogin(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    // The login flag is stored before the response is parsed, and onError sets it
                    // back to false.
                    SPUtils.setIsLogin(true, getContext());
                    // The steps below read both the top-level name and the nested user info of
                    // this parsed object.
                    UserLoginM userinfo = GsonUtil.CommonJson(res, UserLoginM.class);
                    SPUtils.setFriendPhone(userinfo.getUserInfo().getFriendship(), getContext());
                    ChatUtils.login(userinfo.getName());
                    ACache mCache = ACache.get(getContext());
                    mCache.put("user", userinfo.getUserInfo());
                    SPUtils.setAuthStatus(userinfo.getUserInfo().getStatus(), getContext());
                    ChatUtils.login(userinfo.getName());
                    SPUtils.setName(userinfo.getName(), getContext());
                    SPUtils.setPhone(getContext(), et_phone.getText().toString());
                    DigestUtils.umAddAlias(getContext());
                    ToastUtil.warn(getContext(), "登陆成功");
                    DialogUtils.canceDialog();
                    // Posted before finish so that subscribers elsewhere learn of the login while
                    // this screen closes.
                    EventBus.getDefault().post(new LoginEvent());
                    getActivity().finish();
                }

                @Override
                public void onError(String msg) {
                    SPUtils.setIsLogin(false, getContext());
                    ToastUtil.warn(getContext(), msg);
                    DialogUtils.canceDialog();
                }
            }, et_phone.getText().toString(), et_code.getText().toString(), getContext());
        }
    }

    /**
     * Kept as a field and reused on every click; only the "username" entry is set, so it is
     * overwritten each time.
     */
    HashMap<String, String> codeParams = new HashMap<>();

    @OnClick(R.id.bt_code)
    public void onClickCode(View view) {
        // Unlike login, only emptiness of the phone is checked before asking for a code, not its
        // format.
        if (TextUtil.isEmpty(et_phone.getText().toString())) {
            ToastUtil.warn(getActivity(), "手机号必须填写 ");
        } else {
            codeParams.put("username", et_phone.getText().toString());
            DialogUtils.showProgressDialog(getActivity());
            NetUtils.getUserCode(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    DialogUtils.canceDialog();
                    ToastUtil.info(getActivity(), "获取验证码成功");
                    // Stays disabled until the countdown's onFinish enables it again.
                    bt_code.setEnabled(false);
                    setTimer(60000);
                }

                @Override
                public void onError(String msg) {
                    DialogUtils.canceDialog();
                    ToastUtil.info(getActivity(), "获取验证码失败");
                }
            }, GsonUtil.GsonString(codeParams), getActivity());
        }
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister(View view) {
        // Opens registration and closes the current activity, so back does not return to this
        // login screen.
        JumpUtil.go2RegisterActivity(getContext());
        getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            L.d("MyFragment", "Myfragment is  hide");
        } else {
            L.d("MyFragment", "Myfragment is  visible");
        }
    }

    /**
     * Calling onFinish by hand after cancel restores the button text and enabled state before the
     * new countdown takes over.
     */
    private void setTimer(long millss) {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        timer = new CountDownTimer(millss, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, wrapped at 60: with 45300 ms left the button reads "45秒".
                long temps = millisUntilFinished / 1000 % 60;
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
    public void onDestroyView() {
        // Stops any running countdown so no later tick updates the button, and onFinish returns it
        // to its idle text and enabled state.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        super.onDestroyView();
    }


}
