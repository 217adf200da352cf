/*
 * Reports an id with a success flag that starts false until set.
 */
package com.renleria.foodfluency.model.bean.event;

public class MarketCategoryChangeEvent {
   public boolean isSuccess=false;
   public int id;
}
