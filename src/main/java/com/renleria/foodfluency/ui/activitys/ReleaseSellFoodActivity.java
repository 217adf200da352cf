/*
 * Hosts the sell-food request form through ReleaseSellFoodView and ReleaseSellFoodPresenter. It
 * also reports page start and end to TdUtils under one page label, and it sends the back key to
 * the view.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ReleaseSellFoodPresenter;
import com.renleria.foodfluency.ui.view.ReleaseSellFoodView;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ViewColor;

public class ReleaseSellFoodActivity extends BaseActivity {
    @BindView(R.id.sellfoodview)
    ReleaseSellFoodView mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_sell_food);
        // Here binding comes before the colour call. Binding still has to follow setContentView
        // for mView to resolve.
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this,getResources().getColor(R.color.main_color) );
        mPresenter = new ReleaseSellFoodPresenter(mView, this);
        // Page tracking starts here. It is paired with onPageEnd in onDestroy, which uses the same
        // label string, so the two calls must keep identical text.
        TdUtils.onPageStart(this,"委托卖粮申请");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back-down event goes to the view and is consumed, so the activity does not close
            // through default back handling.
            mView.onKeyDown(keyCode, event);
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        // The tracking page is ended before super.onDestroy so that the call still runs while the
        // activity is being torn down.
        TdUtils.onPageEnd(this,"委托卖粮申请");
        super.onDestroy();
    }
}
