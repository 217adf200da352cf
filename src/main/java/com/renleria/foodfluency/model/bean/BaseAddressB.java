/*
 * Groups address entries into five separate AddressB lists: hot, china, county, city and foreign.
 * Each list has a plain getter and setter.
 */
package com.renleria.foodfluency.model.bean;

import java.util.List;

public class BaseAddressB {

  /**
   * The fields are package-private and have no initializer. Each list reads null until its setter
   * is called, so callers must handle null as well as empty lists.
   */
  List<AddressB> hot;
  List<AddressB> china;
  List<AddressB> county;
  List<AddressB> city;
  List<AddressB> foreign;

  public List<AddressB> getHot() {
    return hot;
  }

  public void setHot(List<AddressB> hot) {
    this.hot = hot;
  }

  public List<AddressB> getChina() {
    return china;
  }

  public void setChina(List<AddressB> china) {
    this.china = china;
  }

  public List<AddressB> getCounty() {
    return county;
  }

  public void setCounty(List<AddressB> county) {
    this.county = county;
  }

  public List<AddressB> getCity() {
    return city;
  }

  public void setCity(List<AddressB> city) {
    this.city = city;
  }

  public List<AddressB> getForeign() {
    return foreign;
  }

  public void setForeign(List<AddressB> foreign) {
    this.foreign = foreign;
  }
}
