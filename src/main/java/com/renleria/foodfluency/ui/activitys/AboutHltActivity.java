/*
 * Shows the about screen. It inflates the layout, binds the views with ButterKnife, tints the
 * screen with the main color through ViewColor and puts the app version in the version label. The
 * back icon closes the screen.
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
import com.renleria.foodfluency.utils.SystemUtils;
import com.renleria.foodfluency.utils.ViewColor;

/**
 * 关于我们: the app name, its version and a short description.
 */
public class AboutHltActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // This must come after setContentView because the binding looks up views in the inflated
        // layout. The unbinder goes into the field inherited from BaseActivity.
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        tv_version.setText("版本 " + SystemUtils.getAppVersion(this));
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }
}
