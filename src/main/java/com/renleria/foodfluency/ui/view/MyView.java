/*
 * Renders the account page: it shows the user's name, avatar, unread-message dot and certification
 * status, and sends taps on each row to other screens through JumpUtil. Construction inflates
 * R.layout.view_my, binds the views with ButterKnife and registers on the EventBus, and detaching
 * unregisters. The presenter given to setPresenter loads the user's status, and the result arrives
 * in setContent. setContent caches it, stores the friendship and auth values in SPUtils, and
 * records str_status and str_company. Those two fields then choose both the texts shown by
 * setStatusView and the screen opened by the two certification taps, while a LoginEvent either
 * reloads the page or resets it to its logged-out look.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.UserStatusM;
import com.renleria.foodfluency.model.bean.event.LoginEvent;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.cache.ACache;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.MyContract;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.shapeimage.CircularImageView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyView extends RootView implements MyContract.View,UMShareListener{

    /**
     * Must be set through setPresenter before a LoginEvent arrives while the user is logged in,
     * because onLoginEvent calls it in that case.
     */
    MyContract.Presenter mPresenter;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_auth)
    TextView tv_auth;

    @BindView(R.id.iv_head)
    CircularImageView iv_head;

    @BindView(R.id.tv_toast)
    TextView tv_toast;

    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    /**
     * Certification status from the last UserStatusM. It is null until setContent runs and is set
     * to an empty string on logout; the click handlers treat both as not logged in. The values "0"
     * to "3" choose the texts and screens below.
     */
    String str_status;

    /**
     * Company flag from the last UserStatusM, read only when str_status is "1": "1" leads to the
     * auth-pass screen and "0" to the company editor.
     */
    String str_company;


    public MyView(Context context) {
        super(context);
        init();
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both constructors. Binding has to follow inflate so the ids exist, and initView
     * has to follow binding because it writes to bound views. unbinder, mContext and mActive are
     * inherited from RootView.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_my, this);
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        initView();
        mActive = true;
    }

    /**
     * Touches the texts only when logged out; when logged in they stay as inflated until
     * setContent or setStatusView replaces them.
     */
    private void initView() {
        if (! SPUtils.getIsLogin(getContext())){
            tv_phone.setText("");
            tv_auth.setText("您还没有登陆,赶紧去登陆吧!");
        }
    }


    @OnClick(R.id.ll_msg)
    public void onClickMsg(View view){
        TdUtils.onEvent(getContext(), "消息中心", "消息中心");
        JumpUtil.go2MsgCenter(getContext());
    }


    //企业资料
    @OnClick(R.id.tv_edit_company)
    public void onClickEditCompany(View view){
        JumpUtil.go2EditCompanyActivity(getContext());
        TdUtils.onEvent(getContext(), "编辑企业资料", "编辑企业资料");
    }


    //进入历史列表
    @OnClick(R.id.rl_history_phone)
    public void onClickHistoryPhone(View view){
        JumpUtil.go2HistoryPhone(getContext());
    }


    //进入电话本
    @OnClick(R.id.rl_phone)
    public void onClickPhone(View view){
        JumpUtil.go2CallPhone(getContext());
    }

    //关于
    @OnClick(R.id.rl_about)
    public void onClickAbout(View view){
        JumpUtil.go2About(getContext());
    }

    @OnClick(R.id.rl_kefu)
    public void onClickKefu(View view){
        openKefu();
    }


    //分享
    @OnClick(R.id.rl_share)
    public void onClickShare(View view){
        share();
    }
    /**
     * Builds a web-page share card with a fixed link, title, thumbnail and description, then opens
     * the Umeng share board for QZone, QQ, WeChat, WeChat Moments and a "more" entry. Results come
     * back through the UMShareListener methods at the end of the class.
     */
    private void share() {
        L.d("FirstView","share........");
        String url = "http://www.share.example/index/about.html";
        UMWeb web = new UMWeb(url);
        web.setTitle("谷丰汇分享");//标题
        UMImage image = new UMImage(getContext(), R.drawable.ic_share_defalut);
        web.setThumb(image);  //缩略图
        web.setDescription("谷丰汇app下载地址");//描述

        // ShareAction takes an Activity, so the view's context must be one or this cast fails.
        ShareAction shareAction = new ShareAction((Activity) getContext()).setDisplayList(
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.MORE)
                .withMedia(web)
                .setCallback(this);//回调监听器
        shareAction.open();
    }

    //我的提供
    @OnClick(R.id.rl_my_provide)
    public void onClickMyProvide(View view){
        // isLoginAuth gates this entry and the other certification-only entries; when it returns
        // false nothing opens here.
        if (DigestUtils.isLoginAuth(getContext())){
            JumpUtil.go2MyProvideActivity(getContext());
        }
    }

    //我的采购
    @OnClick(R.id.rl_my_purchase)
    public void onClickMyPurchase(View view){
        if (DigestUtils.isLoginAuth(getContext())){
            JumpUtil.go2MyPurchaseActivity(getContext());
        }
    }

    //我的报价
    @OnClick(R.id.rl_myprice)
    public void onClickMyPrice(View view){
        if (DigestUtils.isLoginAuth(getContext())){
            JumpUtil.go2MyPriceActivity(getContext());
        }
    }

    //头像
    @OnClick(R.id.iv_head)
    public void onClickHead(View v){
        JumpUtil.go2PersonInfo(getContext());
    }

    //帮助中心
    @OnClick(R.id.ll_help)
    public void onClickHelp(View view){
        JumpUtil.go2HelpCenter(getContext());
    }

    //去认证
    @OnClick(R.id.rl_toast)
    public void onClickTvToast(View view){
        // The order of checks matters because a friendship value of 2 overrides status "1". For
        // example, status "1", company "0" and friendship 2 opens AuthCompany1, not the company
        // editor. A status outside "0" to "3" does nothing.
        String status = str_status;
        //没登陆
        if (TextUtil.isEmpty(str_status)) {
            JumpUtil.go2LoginActivity(getContext());
        }else{
            if (status.equals("0") || (SPUtils.getFirendPhone(getContext()) == 2)){
                JumpUtil.go2AuthCompany1Activity(getContext());
            }else if (status.equals("1") && str_company.equals("0")){
                JumpUtil.go2EditCompanyActivity(getContext());
            }else if (status.equals("1") && str_company.equals("1")){
                JumpUtil.go2AuthPassActivity(getContext());
            }else if (status.equals("2")){
                JumpUtil.go2AuthFailedActiivity(getContext(),"认证失败");
            }else if (status.equals("3")){
                JumpUtil.go2AuthCheckingActivity(getContext());
            }
        }
    }

    //我的意见
    @OnClick(R.id.rl_my_opion)
    public void onClickMyOpion(View view){
        if (DigestUtils.isLoginAuth(getContext())){
            JumpUtil.go2MyOpionActivity(getContext());
        }

    }

    //我的服务
    @OnClick(R.id.rl_service)
    public void onClickMyService(View v){
        if (DigestUtils.isLoginAuth(getContext())){
            JumpUtil.go2MyServiceActivity(getContext());
        }
    }

    //意见反馈
    @OnClick(R.id.rl_feedback)
    public void onClickFeedBack(View view){
        // Needs only login, not certification, unlike the gated entries above.
        if (DigestUtils.isLogin(getContext()))
            JumpUtil.go2FeedBack(getContext());
    }

    //设置
    @OnClick(R.id.rl_setting)
    public void onClickSetting(View view){
        JumpUtil.go2Setting(getContext());
    }

    //提示认证页面
    @OnClick(R.id.tv_auth)
    public void onClickAuth(View v){
        //没登陆
        if (TextUtil.isEmpty(str_status)){
            // The return value is ignored; the call is made only for what isLogin itself does.
            DigestUtils.isLogin(getContext());
        }else {
            String status = str_status;
            // Unlike onClickTvToast, status "1" always opens the pass screen here, whatever
            // str_company holds.
            if ((SPUtils.getFirendPhone(getContext()) == 2) || status.equals("0")){
                JumpUtil.go2AuthCompany1Activity(getContext());
            }else if (status.equals("1")){
                JumpUtil.go2AuthPassActivity(getContext());
            }else if (status.equals("2")){
                JumpUtil.go2AuthFailedActiivity(getContext(),"认证失败");
            }else if (status.equals("3")){
                JumpUtil.go2AuthCheckingActivity(getContext());
            }
        }
    }


    //样品
    @OnClick(R.id.rl_sample)
    public void onClickSample(View view){
        L.d("Sample","auth:" + SPUtils.getAuthStatus(getContext()));
        if (DigestUtils.isLoginAuth(getContext())){
            JumpUtil.go2MySampleActivity(getContext());
        }
    }

    //收藏
    @OnClick(R.id.rl_collect)
    public void onClickCollect(View view){
        JumpUtil.go2CollectActivity(getContext());
    }

    @Override
    public void setContent(UserStatusM model) {
        hideDiaog();
        if (model != null){
            ACache.get(getContext()).put("user",model);
            tv_phone.setText(model.getName());
            str_status = model.getStatus();
            str_company = model.getCompany();
            // Without a logo, the current avatar image is kept.
            if (!TextUtil.isEmpty(model.getLogo()))
                ImageLoader.loadHead(model.getLogo(), iv_head);
            // A message value of 1 shows the unread dot; any other value hides it.
            if (model.getMessage() == 1){
                iv_msg.setVisibility(VISIBLE);
            }else {
                iv_msg.setVisibility(GONE);
            }
            SPUtils.setFriendPhone(model.getFriendship(),getContext());
            SPUtils.setAuthStatus(str_status,getContext());
            setStatusView(str_status);
        }
    }

    //设置状态显示文字
    private void setStatusView(String status) {
        if (TextUtil.isEmpty(status)) {
            tv_auth.setText("您还没有登陆,赶紧去登陆吧!");
            tv_toast.setText("你还没有登录，赶快登录查看更多信息");
        }else if (!SPUtils.getIsLogin(getContext())){
            tv_auth.setText("您还没有登陆,赶紧去登陆吧!");
            tv_toast.setText("你还没有登录，赶快登录查看更多信息");
        }else if (status.equals("0")) {
            tv_auth.setText("未认证");
            tv_toast.setText("您还没有认证，快去认证使用全部功能");
        }else if (status.equals("1") && str_company.equals("1")){
            tv_auth.setText("认证通过");
            tv_toast.setText("快去发布供应/采购，让您的信息传递给全国从业者");
        }else if (status.equals("1") && str_company.equals("0")){
            tv_auth.setText("认证通过");
            tv_toast.setText("您已是认证企业，快去编辑企业资料，增强竞争力吧");
        }else if (status.equals("2")){
            tv_auth.setText("未通过");
            tv_toast.setText("你没有通过认证,点击查看原因");
        }else if (status.equals("3")){
            tv_auth.setText("认证中");
            tv_toast.setText("您的资料正在审核中,请耐心等待");
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setPresenter(MyContract.Presenter presenter) {
        // Kept for onLoginEvent, which asks it to reload.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Runs on the main thread because both branches touch views. When logged in, it asks the
     * presenter to reload, which later lands in setContent. When logged out, it clears the name,
     * status, dot and avatar and shows the logged-out texts. str_company keeps its old value, but
     * it is read only when the status is "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent){
        if (SPUtils.getIsLogin(getContext())){
            mPresenter.getContent(getContext());
        }else if (! SPUtils.getIsLogin(getContext())){
            tv_phone.setText("");
            str_status = "";
            iv_msg.setVisibility(GONE);
            iv_head.setImageResource(R.mipmap.ic_head);
            iv_head.setBackground(getResources().getDrawable(R.mipmap.ic_head));
            tv_auth.setText("您还没有登陆,赶紧去登陆吧!");
            tv_toast.setText("你还没有登录，赶快登录查看更多信息");
        }
    }

    @Override
    public void showError(String msg) {
        setStatusView("");
        hideDiaog();
    }

    /**
     * Opens the Hyphenate customer-service chat, using the stored user name as both nickname and
     * name. This happens only when ChatClient reports an earlier login; otherwise a short toast is
     * shown.
     */
    private void openKefu(){
        //设置访客
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName(SPUtils.getName(getContext())).name(SPUtils.getName(getContext()));

        if(ChatClient.getInstance().isLoggedInBefore()){
            Intent intent = new IntentBuilder(getContext())
                    .setVisitorInfo(visitorInfo)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .build();
            getContext().startActivity(intent);
        }else{
            ToastUtil.getShortToast(getContext(),"未登录到客服系统");
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Share callbacks registered in share(): the start callback does nothing, and the others only
     * log the platform.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        L.d("myView","result:" + share_media.toString());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        L.d("myView","error:"+ share_media.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        L.d("myView","cancle:" + share_media.toString());
    }
}
