/*
 * Hosts the form for a grain-purchase request: it binds a ReleaseBuyFoodView, hands it to a
 * ReleaseBuyFoodPresenter, and reports page start and end to TdUtils in onCreate and onDestroy.
 * The back key is routed to the view instead of closing the screen directly.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ReleaseBuyFoodPresenter;
import com.renleria.foodfluency.ui.view.ReleaseBuyFoodView;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewColor;

public class ReleaseBuyFoodActivity extends BaseActivity {

    @BindView(R.id.releasebuyview)
    ReleaseBuyFoodView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_buy_food);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color));
        // The presenter is created after binding because mView is null until ButterKnife.bind
        // runs.
        mPresenter = new ReleaseBuyFoodPresenter(mView,this);

        TdUtils.onPageStart(this, "委托买粮申请");

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and passed to the view, which leaves closing the screen to the
        // view; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mView.onKeyDown(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        TdUtils.onPageEnd(this, "委托买粮申请");
        super.onDestroy();
    }
}
