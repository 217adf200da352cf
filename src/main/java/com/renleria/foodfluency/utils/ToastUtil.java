/*
 * Shows short and long toast messages from strings or string resources. The four level methods
 * (error, info, success, warn) drop null input and then go through getShortToast(String), so every
 * level looks the same on screen. The show methods share the static toast field. Whichever method
 * runs first creates the toast, and every later call only changes its text and duration.
 * getWarnMessage builds a styled CharSequence with a fixed prefix for callers to show.
 */
package com.renleria.foodfluency.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Toast;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.toast.Toasty;

/**
 * Every show method reuses one static Toast, so a new message replaces the one on screen instead
 * of queueing behind it. The Toast is made with the application context, so it never holds an
 * Activity.
 */
public class ToastUtil {
    private static Context context = null;
    private static Toast toast = null;

    private static int ERROR = 1;
    private static int INFO = 2;
    private static int SUCCESS = 3;
    private static int WARN = 4;

    private int state;

    /**
     * Returns silently when the context or the message is null. The CharSequence is flattened with
     * toString, so any spans in msg are dropped.
     */
    public static void error(final Context context, final CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        getShortToast(context, msg.toString());
    }

    public static void info(final Context context, final CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        getShortToast(context, msg.toString());
    }

    public static void success(final Context context, final CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        getShortToast(context, msg.toString());
    }

    public static void warn(final Context context, final CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        getShortToast(context, msg.toString());
    }


    /**
     * On the first call this creates the shared toast. Later calls rewrite its text and duration.
     * Because the duration is reset every time, a getShortToast after a getLongToast shows for the
     * short length again.
     */
    public static void getShortToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    private void formatetedMsg(Context context) {
        Toasty.info(context, getFormattedMessage()).show();
    }

    /**
     * Builds "互粮通: " + s + " text". The bold-italic span covers only s, and the background colour
     * covers the whole string. For s = "abc": the prefix length is 5, so bold runs over 5..8 and
     * the background over 0..13. s must be non-null because s.length() is called.
     */
    public static CharSequence getWarnMessage(Context context, String s) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("互粮通: ").append(s).append(" text");
        int start = "互粮通: ".length();
        int end = start + s.length();
        ssb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at index 0 also take the background colour.
        ssb.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.main_color)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }


    /**
     * Returns "Formatted bold italic text" with bold-italic applied to characters 10..21, which is
     * the "bold italic" part.
     */
    private CharSequence getFormattedMessage() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("Formatted ").append("bold italic").append(" text");
        int start = "Formatted ".length();
        int end = start + "bold italic".length();
        ssb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Takes a string resource id instead of text. It shares the same toast instance and replaces
     * whatever string-based message is on screen.
     */
    public static void getShortToast(Context context, int retId) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), retId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(retId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Behaves exactly like getShortToast(Context, String).
     */
    public static void getShortToastByString(Context context, String hint) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), hint, Toast.LENGTH_SHORT);
        } else {
            toast.setText(hint);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Like getShortToast(Context, int), but sets LENGTH_LONG. The long duration stays on the
     * shared toast until a short method resets it.
     */
    public static void getLongToast(Context context, int retId) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), retId, Toast.LENGTH_LONG);
        } else {
            toast.setText(retId);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }


    /**
     * String variant of getLongToast, sharing the same toast.
     */
    public static void getLongToastByString(Context context, String hint) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), hint, Toast.LENGTH_LONG);
        } else {
            toast.setText(hint);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
