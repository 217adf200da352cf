/*
 * Shows the message center, where each of three categories gets a "new messages" or "no new
 * messages" label plus an icon, chosen from count strings returned by NetUtils.getMsgCenter.
 * requestData runs from onCreate and again from every onResume, so on first launch two requests go
 * out, one after the other. Each later return to this screen, such as coming back from a category
 * list opened by a row click, refreshes the labels. The isFinish flag, set in onDestroy, keeps a
 * response that arrives after the screen is gone from touching its views. On destroy the screen
 * also posts a LoginEvent to the default EventBus.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.event.LoginEvent;
import com.renleria.foodfluency.model.bean.viewmodel.CenterMsgModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shengyi)
    TextView tv_shengyi;
    @BindView(R.id.iv_shengyi)
    ImageView iv_shengyi;
    @BindView(R.id.tv_baojia)
    TextView tv_baojjia;
    @BindView(R.id.iv_baojia)
    ImageView iv_baojia;
    @BindView(R.id.tv_system)
    TextView tv_system;
    @BindView(R.id.iv_system)
    ImageView iv_system;

    /**
     * Written only by onDestroy and read only by the success callback. It guards view updates,
     * while the progress dialog is still cancelled before the check.
     */
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_title.setText("消息中心");
        // Paired with TdUtils.onPageEnd in onDestroy, and both calls use the same page name.
        TdUtils.onPageStart(this, "消息中心");
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android always calls onResume after onCreate, so this fires on first start as well as on
        // every return to the screen.
        requestData();
    }

    /**
     * Shows a progress dialog and then starts the request asynchronously. Both callbacks cancel
     * the dialog, so it never stays open after a reply.
     */
    private void requestData() {
        DialogUtils.showProgressDialog(this);
        NetUtils.getMsgCenter(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                DialogUtils.canceDialog();

                if (!isFinish) {
                    // If parsing yields null, the labels and icons keep whatever the previous
                    // request set.
                    CenterMsgModel mode = GsonUtil.CommonJson(res, CenterMsgModel.class);
                    if (mode != null) {
                        // A category counts as having nothing new when its string is empty or
                        // exactly "0". Any other text, for example "3", or even "00", shows the
                        // new-message label and makes the icon visible. The same rule repeats for
                        // offer and system below.
                        if (TextUtil.isEmpty(mode.getBusiness()) || mode.getBusiness().equals("0")) {
                            tv_shengyi.setText("暂无新消息");
                            iv_shengyi.setVisibility(View.GONE);
                        } else {
                            tv_shengyi.setText("您有新消息");
                            iv_shengyi.setVisibility(View.VISIBLE);
                        }

                        if (TextUtil.isEmpty(mode.getOffer()) || mode.getOffer().equals("0")) {
                            tv_baojjia.setText("暂无新消息");
                            iv_baojia.setVisibility(View.GONE);
                        } else {
                            tv_baojjia.setText("您有新消息");
                            iv_baojia.setVisibility(View.VISIBLE);
                        }

                        if (TextUtil.isEmpty(mode.getSystem()) || mode.getSystem().equals("0")) {
                            tv_system.setText("暂无新消息");
                            iv_system.setVisibility(View.GONE);
                        } else {
                            tv_system.setText("您有新消息");
                            iv_system.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // On failure only the dialog is closed, and the labels keep their previous state.
                DialogUtils.canceDialog();
            }
        }, this);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    //商意消息
    @OnClick(R.id.rl_shengyi)
    public void onClickShengyi(View v) {
        JumpUtil.go2BusinessMsgActivity(this);
    }

    //报价消息
    @OnClick(R.id.rl_offer)
    public void onClickOffer(View v) {
        JumpUtil.go2OfferMsgActivity(this);
    }

    //系统消息
    @OnClick(R.id.rl_system)
    public void onClickSystem(View v) {
        JumpUtil.go2SystemMSgActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Set before anything else here, so a response still in flight is ignored from this point
        // on.
        isFinish = true;
        // Posted every time the screen is destroyed, whether or not anything was read or changed.
        EventBus.getDefault().post(new LoginEvent());
        TdUtils.onPageEnd(this, "消息中心");
        super.onDestroy();
    }
}
