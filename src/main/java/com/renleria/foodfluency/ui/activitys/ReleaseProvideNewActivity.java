/*
 * Hosts the newer provide-release form, ReleaseProvideNewView, and its ReleaseProvideNewPresenter.
 * The presenter is also given this activity. Pressing back asks for confirmation before leaving.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ReleaseProvideNewPresenter;
import com.renleria.foodfluency.ui.view.ReleaseProvideNewView;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.IosAlertDialog;

public class ReleaseProvideNewActivity extends BaseActivity {
    @BindView(R.id.releaseprovideview)
    ReleaseProvideNewView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_provide_new);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // The bind depends on the layout from the line above. After it, mView refers to the
        // R.id.releaseprovideview element of activity_release_provide_new.
        unbinder = ButterKnife.bind(this);
        // The presenter receives both the bound view and this activity, so it has to be created
        // after binding.
        mPresenter = new ReleaseProvideNewPresenter(mView, this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-down event opens the exit dialog and is consumed by returning true, so the
        // activity is not closed by default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows a confirmation dialog with setCancelable(false), which means only its buttons dismiss
     * it. It uses the same title and message resources as the older provide screen. Only the
     * positive button calls finish(). The negative button has no listener, so the user stays on
     * the form.
     */
    private void exit() {
        new IosAlertDialog(this).builder().setCancelable(false)
                .setTitle(getResources().getString(R.string.provide_title))
                .setMsg(getResources().getString(R.string.provide_msg))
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
