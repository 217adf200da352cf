package com.renleria.foodfluency.widget.timeselector.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtil {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Tries the full date-time form first, then shorter forms; returns null when none fits.
     */
    public static Date parse(String str) {
        if (TextUtil.isEmpty(str)) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                sdf.setLenient(false);
                return sdf.parse(str.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
