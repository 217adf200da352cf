package com.renleria.foodfluency.widget.timeselector.Utils;

/**
 * 字符串判空
 */
public class TextUtil {

    /**
     * True for null or a zero-length string.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
