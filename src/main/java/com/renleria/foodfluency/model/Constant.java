/*
 * Holds the action string used once a date selection is finished.
 */
package com.renleria.foodfluency.model;

public class Constant {

  /**
     * 筛选完日期的action;
     */
    public static final String DATE_SELECT_ACTION =
        "com.renleria.foodfluency.dateselectaction";

}
