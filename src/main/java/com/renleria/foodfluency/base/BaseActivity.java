package com.renleria.foodfluency.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.Unbinder;

/**
 * Base of the screens. A screen binds its views into unbinder and may keep its presenter in
 * mPresenter; both are released when the screen is destroyed. mActivie stays true until then.
 */
public class BaseActivity extends FragmentActivity {

    protected Unbinder unbinder;
    protected BasePresenter mPresenter;
    protected boolean mActivie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivie = true;
    }

    /**
     * Screens that build their views in one place override this and call it themselves.
     */
    public void initView() {
    }

    /**
     * True once the screen is destroyed, so late answers leave it alone.
     */
    public boolean isExit() {
        return !mActivie;
    }

    @Override
    protected void onDestroy() {
        mActivie = false;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
