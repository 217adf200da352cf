/*
 * Reads the display metrics of the context's resources to turn dp into pixels and to give the
 * screen's width and height in pixels.
 */
package com.renleria.foodfluency.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversions.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (convertDpToPixel(dp, context) + 0.5f);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
