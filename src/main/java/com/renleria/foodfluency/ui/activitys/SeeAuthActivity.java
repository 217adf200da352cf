/*
 * Static screen that shows the authentication process. It only sets the title text and closes when
 * the back icon is tapped; there is no presenter.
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
import com.renleria.foodfluency.utils.ViewColor;

public class SeeAuthActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeauth);
        unbinder=ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // tv_title is set only after ButterKnife.bind, because it is null before binding.
        tv_title.setText("查看认证流程");
    }

    /**
     * ButterKnife wires this method to R.id.iv_back during bind, so a tap on the back icon
     * finishes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        finish();
    }
}
