/*
 * Contact-service screen with two options: the online row opens a helpdesk chat through the
 * Hyphenate SDK, and the phone row hands off to JumpUtil.go2CallPhone. The chat is opened only
 * when the chat client reports an earlier login; otherwise a short toast is shown instead.
 */
package com.renleria.foodfluency.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class CotactServiceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_service);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_title.setText("联系客服");
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    @OnClick(R.id.rl_zaixian)
    public void onClickZaixian() {
        openKefu();
    }

    private void openKefu() {
        // Both the nickname and the name are set from the user name that SPUtils returns.
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName(SPUtils.getName(this)).name(SPUtils.getName(this));
        // isLoggedInBefore only checks for an earlier login; no login is attempted here, so a user
        // who never logged in gets the toast.
        if (ChatClient.getInstance().isLoggedInBefore()) {

            Intent intent = new IntentBuilder(this)
                    .setVisitorInfo(visitorInfo)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .build();
            startActivity(intent);
        } else {
            ToastUtil.getShortToast(this, "未登录到客服系统");
        }

    }

    @OnClick(R.id.rl_dianhua)
    public void onClickDianhua() {
        JumpUtil.go2CallPhone(this);
    }
}
