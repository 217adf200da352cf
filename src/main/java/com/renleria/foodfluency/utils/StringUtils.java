package com.renleria.foodfluency.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String and argument checks.
 */
public class StringUtils {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Normalises a typed number: at most two decimals, no leading or trailing zeros ("012.50" gives
     * "12.5", ".5" gives "0.5"). Text that is not a number comes back unchanged.
     */
    public static String processNumStr(String str) {
        if (str == null) {
            return null;
        }
        try {
            BigDecimal value = new BigDecimal(str.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            if (value.signum() == 0) {
                return "0";
            }
            return value.toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
