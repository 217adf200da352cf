/*
 * Hosts the purchase-release form: ReleasePurchaseView is bound and driven by a
 * ReleasePurchasePresenter. Pressing back opens a confirmation dialog instead of closing the
 * screen.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ReleasePurchasePresenter;
import com.renleria.foodfluency.ui.view.ReleasePurchaseView;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.IosAlertDialog;

public class ReleasePurchaseActivity extends BaseActivity {
    @BindView(R.id.releasepurchase)
    ReleasePurchaseView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_purchase);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // The bind has to follow setContentView, because it looks up R.id.releasepurchase in
        // activity_release_purchase.
        unbinder = ButterKnife.bind(this);
        // The presenter is built with the bound view and this activity, so it must come after
        // binding.
        mPresenter = new ReleasePurchasePresenter(mView, this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back-down event is consumed here and turned into the exit prompt, which keeps the
        // default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // Same dialog pattern as the provide screens, but the message comes from
        // R.string.pruchase_msg. The dialog cannot be cancelled, so a button has to be chosen. The
        // positive button finishes the activity, and the negative button has no listener and
        // leaves the form open.
        new IosAlertDialog(this).builder().setCancelable(false)
                .setTitle(getResources().getString(R.string.provide_title))
                .setMsg(getResources().getString(R.string.pruchase_msg))
                .setTitleColor(getResources().getColor(R.color.textcolor35))
                .setMsgColor(getResources().getColor(R.color.textcolor35)).setPosTextColor(getResources().getColor(R.color.textcolor35))
                .setPositiveButton("放弃发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton("继续发布", null).show();
    }
}
