package com.renleria.foodfluency.widget.statelayout;

import android.view.animation.Animation;

/**
 * Provides the animations used when switching views
 */
public interface ViewAnimProvider {
    /**
     * View show anim
     * @return show view anim
     */
    Animation showAnimation();

    /**
     * View hide anim
     * @return hide view anim
     */
    Animation hideAnimation();
}
