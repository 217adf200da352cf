/*
 * Shows an overlay in which a center button rotates and two option panels grow out from it, then
 * plays the same motion in reverse before the activity finishes. onCreate binds the views,
 * converts 150dp to pixels, and calls open(). open() and close() set isOpen and disable the views,
 * then run rotate(), left() and right(), which each read isOpen to choose their direction. The end
 * of rotate() re-enables the views. The end of left() finishes the activity when isOpen is false.
 * Tapping an option starts its screen and then closes; the center button and the back key only
 * close.
 */
package com.renleria.foodfluency.ui.activitys;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;

public class TransparentActivity extends BaseActivity {

    @BindView(R.id.ll_purchase)
    LinearLayout ll_purchase;
    @BindView(R.id.ll_provide)
    LinearLayout ll_provide;
    @BindView(R.id.iv_release)
    ImageView iv_release;

    /**
     * Direction flag shared by all three animators and by left()'s end listener. It must be set
     * before rotate(), left() and right() build their values.
     */
    public boolean isOpen = false;
    /**
     * Travel distance in pixels. It is set in onCreate before open(), because the animators read
     * it when they are built.
     */
    int distance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        unbinder = ButterKnife.bind(this);
        // With a density of 2 this gives 300px, so each panel moves 300px up and 150px sideways.
        distance = DensityUtils.dp2px(this,150);
        open();

    }
    public void open(){
        // iv_release stays disabled until rotate()'s 500 ms animation ends, so center taps are
        // ignored while a run is in progress.
        iv_release.setEnabled(false);
        ll_purchase.setEnabled(false);
        ll_provide.setEnabled(false);
        // The panels start at scale 0, so making them visible here does not flash them at full
        // size. left()'s end listener hides them again after a close.
        ll_purchase.setVisibility(View.VISIBLE);
        ll_provide.setVisibility(View.VISIBLE);
        // Set before the animation calls, because each one picks its start and end values from
        // this flag.
        isOpen = true;
        rotate();
        left();
        right();
    }
    public void close(){
        iv_release.setEnabled(false);
        ll_purchase.setEnabled(false);
        ll_provide.setEnabled(false);
        // Cleared before animating, so left()'s end listener sees false and finishes the activity.
        isOpen = false;
        rotate();
        left();
        right();
    }
    @OnClick(R.id.iv_purchase)
    public void onClickPuchase(View v){
        // The next screen starts first. This activity finishes only after the 500 ms close
        // animation.
        JumpUtil.go2ReleasePurchaseActivity(this);
        close();
    }
    @OnClick(R.id.iv_provide)
    public void onClickProvide(View v){
        L.d("Transparent","onClickProvide");
        JumpUtil.go2ReleaseProvideActivity(this);
        close();
    }
    @OnClick(R.id.iv_release)
    public void onClickCenter(View v){
        close();
    }


    public void rotate(){
        // Opening turns 0→45 degrees and closing turns 45→0, so the icon ends in the matching
        // pose.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_release, "rotation",isOpen?0:45,isOpen?45:0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The null checks cover fields that unbind() has already set to null by the time
                // the animation ends.
                if(iv_release != null && ll_purchase!=null && ll_provide !=null){
                    iv_release.setEnabled(true);
                    ll_purchase.setEnabled(true);
                    ll_provide.setEnabled(true);
                }
                if(!TransparentActivity.this.isOpen){
                }
                if(iv_release != null){
                    iv_release.setEnabled(true);
                    iv_release.clearAnimation();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }
    public void left(){

        // When opening, the panel goes 0→-distance on Y (up), 0→1 in scale and 0→distance/2 on X
        // (right); closing reverses each pair. distance/2 is integer division, so 301px gives 150.
        PropertyValuesHolder pvhtA = PropertyValuesHolder.ofFloat("translationY",isOpen?0.0f:-distance,isOpen?-distance:0.0f);
        PropertyValuesHolder pvhtB = PropertyValuesHolder.ofFloat("scaleX",isOpen?0.0f:1.0f,isOpen?1f:0.0f);
        PropertyValuesHolder pvhtC = PropertyValuesHolder.ofFloat("scaleY",isOpen?0.0f:1.0f,isOpen?1f:0.0f);
        PropertyValuesHolder pvhtD = PropertyValuesHolder.ofFloat("translationX",isOpen?0.0f:distance/2,isOpen?distance/2:0.0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ll_purchase,pvhtA, pvhtB,pvhtD, pvhtC);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(ll_purchase !=null){
                    ll_purchase.clearAnimation();
                }
                // All three animations last 500 ms, so finishing here happens once the purchase
                // panel has shrunk back. Both panels are hidden first.
                if(!TransparentActivity.this.isOpen){
                    if(ll_provide != null && ll_provide != null) {
                        ll_purchase.setVisibility(View.GONE);
                        ll_provide.setVisibility(View.GONE);
                    }
                    finish();
                    overridePendingTransition(R.anim.umeng_socialize_fade_in,R.anim.umeng_socialize_fade_out);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500).start();
    }
    public void right(){

        PropertyValuesHolder pvhtA = PropertyValuesHolder.ofFloat("translationY",isOpen?0.0f:-distance,isOpen?-distance:0.0f);
        PropertyValuesHolder pvhtB = PropertyValuesHolder.ofFloat("scaleX",isOpen?0.0f:1.0f,isOpen?1f:0.0f);
        PropertyValuesHolder pvhtC = PropertyValuesHolder.ofFloat("scaleY",isOpen?0.0f:1.0f,isOpen?1f:0.0f);
        // Mirror of left(). The negative half distance sends this panel to the left.
        PropertyValuesHolder pvhtD = PropertyValuesHolder.ofFloat("translationX",isOpen?0.0f:-distance/2,isOpen?-distance/2:0.0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ll_provide,pvhtA, pvhtB,pvhtD, pvhtC);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(ll_provide !=null){
                    ll_provide.clearAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is handled. It plays the close animation instead of
        // finishing at once and returns true to consume the event; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
