/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.renleria.foodfluency.model.bean;

public class PhoneData {
}
