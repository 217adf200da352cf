/*
 * A key/value pair of Strings. Both are set by the constructor and stay publicly writable
 * afterwards.
 */
package com.renleria.foodfluency.model.bean;

public class MapModel {

  public String key;
  public String value;

  public MapModel(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
