/*
 * Supplies 200 ms fade animations, building a new AlphaAnimation on each call so callers never
 * share one instance.
 */
package com.renleria.foodfluency.widget.statelayout;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * 淡入淡出动画
 */
public class FadeViewAnimProvider implements ViewAnimProvider {
    @Override
    public Animation showAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0, 1f);
        alpha.setDuration(200);
        // The fade-in from transparent to opaque slows down toward its end.
        alpha.setInterpolator(new DecelerateInterpolator());
        return alpha;
    }

    @Override
    public Animation hideAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0f);
        alpha.setDuration(200);
        // The fade-out from opaque to transparent eases both in and out.
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());
        return alpha;
    }
}
