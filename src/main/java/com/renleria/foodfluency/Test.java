/*
 * Removes every 天 from the sample "2天" and prints the remaining "2".
 */
package com.renleria.foodfluency;

public class Test {

    public static void mian(String[] arg) {
        String str = "2天";
        str = str.replace("天", "");
        System.out.println(str);
    }

}
