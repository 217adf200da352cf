/*
 * Hosts the opinion-release form: it inflates the layout, tints the status area with the main
 * colour, binds the ReleaseOpionView and hands it to a ReleaseOpionPresenter. The back key is
 * passed on to that view rather than handled here.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.presenter.ReleaseOpionPresenter;
import com.renleria.foodfluency.ui.view.ReleaseOpionView;
import com.renleria.foodfluency.utils.ViewColor;

public class ReleaseOpionActivity extends BaseActivity{
    @BindView(R.id.releaseopion)
    ReleaseOpionView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_opion);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        // Binding has to come after setContentView, because ButterKnife finds R.id.releaseopion in
        // the inflated layout; before this line mView is still null.
        unbinder= ButterKnife.bind(this);
        // The presenter gets the view that is already bound, so this line has to stay after the
        // bind call.
        mPresenter=new ReleaseOpionPresenter(mView,this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key goes to the view. Returning true consumes it, so the
        // default back handling never runs here and the activity does not finish itself.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            mView.onKeyDown(keyCode,event);
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
