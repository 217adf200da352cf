/*
 * Collects a phone number and password, checks them locally, and sends them to NetUtils.getLogin
 * behind a progress dialog. On success the returned user data is stored in SPUtils and ACache,
 * ChatUtils is signed in, push alias and tag are registered, and the host activity is finished.
 * The forgot-password and register buttons open their screens and also finish the activity.
 * Whenever the view is destroyed, a LoginEvent is posted on the default EventBus, whatever the
 * outcome.
 */
package com.renleria.foodfluency.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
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
import com.renleria.foodfluency.utils.ChatUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment {

    /**用户名**/
    @BindView(R.id.et_username)
    EditText et_username;

    /**密码**/
    @BindView(R.id.et_pwd)
    EditText et_pwd;


    @Override
    protected int getLayoutResource() {
        return R.layout.layout_login;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && getView() != null) {
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {

    }

    @Override
    protected void lazyFetchData() {


    }

    @OnClick(R.id.btn_login)
    public void onClickLogin(View view){
        // Checks run in order and stop at the first failure, so only one warning shows: an empty
        // phone, then a bad phone format per DigestUtils.isMobileNO, then an empty password.
        if (TextUtil.isEmpty(et_username.getText().toString())) {
            ToastUtil.warn(getContext(),"手机号必须填写");
        }
        else if(!DigestUtils.isMobileNO(et_username.getText().toString())){
            ToastUtil.warn(getContext(),"手机号格式不正确");
        }
        else if(TextUtil.isEmpty(et_pwd.getText().toString())) {
            ToastUtil.warn(getContext(),"密码必须填写");
        }
        else {
            DialogUtils.showProgressDialog(getContext());
            // The dialog shown above is dismissed in both callbacks. The phone is sent as typed,
            // and the password is passed through DigestUtils.getPwd before it is sent.
            NetUtils.getLogin(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    // The login flag is set before the response is parsed, so it is already true
                    // when the lines below read the user info.
                    SPUtils.setIsLogin(true, getContext());

                    UserLoginM model = GsonUtil.CommonJson(res, UserLoginM.class);

                    // The whole user info object is cached under the key "user", and its status
                    // and friendship values are also copied into SPUtils for separate lookups.
                    ACache.get(getContext()).put("user",model.getUserInfo());
                    SPUtils.setAuthStatus(model.getUserInfo().getStatus(),getContext());
                    SPUtils.setFriendPhone(model.getUserInfo().getFriendship(),getContext());
                    ChatUtils.login(model.getName());
                    SPUtils.setName(model.getName(),getContext());
                     // The phone stored is read from the input field again at response time, not
                     // taken from the server reply.
                     SPUtils.setPhone(getContext(),et_username.getText().toString());

                    DigestUtils.umAddAlias(getContext());
                    DigestUtils.jpushAddTag(getContext());
                    ToastUtil.warn(getContext(), "登陆成功");

                    DialogUtils.canceDialog();
                    // Finishing the activity destroys this view, which triggers the LoginEvent
                    // post in onDestroyView.
                    getActivity().finish();
                }

                @Override
                public void onError(String msg) {
                    // A failed login explicitly clears the login flag and shows the server or
                    // network message as a toast.
                    SPUtils.setIsLogin(false, getContext());
                    ToastUtil.warn(getContext(), msg);
                    DialogUtils.canceDialog();
                }
            }, et_username.getText().toString(), DigestUtils.getPwd(et_pwd.getText().toString()),getContext());
        }
    }

    @OnClick(R.id.forget_pwd)
    public void onClickForgetPwd(View view){
        JumpUtil.go2ForgetPwdActivity(getContext());
        // The login screen is closed, so going back from the opened screen does not return here.
        getActivity().finish();
    }

    @OnClick(R.id.userRegister)
    public void onClickeruserRegister(View view){
        JumpUtil.go2RegisterActivity(getContext());
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Posted before super.onDestroyView, on every teardown, so listeners cannot tell from this
        // event alone whether the login succeeded.
        EventBus.getDefault().post(new LoginEvent());
        super.onDestroyView();
    }
}
