/*
 * Builds short toasts whose view is a centred, white 15sp label on a rounded, coloured background.
 * info picks the fixed info colour and custom does the building. Nothing is shown here; the caller
 * calls show on the returned Toast.
 */
package com.renleria.foodfluency.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带彩色圆角底的短提示。
 */
public class Toasty {
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");

    /**
     * A short toast in the info colour; the caller shows it.
     */
    public static Toast info(Context context, CharSequence message) {
        return custom(context, message, INFO_COLOR);
    }

    private static Toast custom(Context context, CharSequence message, int backgroundColor) {
        // Sizes are in dp, multiplied by density and truncated: at density 1.5 the padding is 24px
        // by 15px and the corner radius is 30px.
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(20 * density);
        tv.setBackground(background);

        Toast toast = new Toast(context);
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
