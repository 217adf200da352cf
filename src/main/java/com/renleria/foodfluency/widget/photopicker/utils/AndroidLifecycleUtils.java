/*
 * Decides whether an image load should still start for a fragment, context or activity. Every
 * overload funnels into the Activity check, which returns false only for a finishing or destroyed
 * Activity; everything else counts as loadable.
 */
package com.renleria.foodfluency.widget.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Fragment fragment) {
        if (fragment == null) {
            return true;
        }
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment gives a null activity, which counts as loadable. FragmentActivity is
        // an Activity, so the Activity overload handles it.
        return canLoadImage(activity);
    }

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return true;
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        // The cast makes the Activity overload run instead of this one again.
        return canLoadImage(activity);
    }

    public static boolean canLoadImage(Activity activity) {
        if (activity == null) {
            return true;
        }

        // isDestroyed only exists from JELLY_BEAN_MR1 on. The short-circuit skips the call on
        // older devices, where destroyed stays false.
        boolean destroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed();
        return !destroyed && !activity.isFinishing();
    }
}
