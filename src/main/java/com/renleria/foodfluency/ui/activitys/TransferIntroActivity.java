/*
 * Intro screen with a title set in code, a back button that closes it, and a button that closes it
 * and opens the transfer-release screen through JumpUtil.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ViewColor;

public class TransferIntroActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_transfer);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_title.setText("物流服务");
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    @OnClick(R.id.btn)
    public void onClickTransfer(View v) {
        // finish is called before the jump, so going back from the release screen does not return
        // to this intro.
        finish();
        JumpUtil.go2ReleaseTransferActivity(this);
    }
}
