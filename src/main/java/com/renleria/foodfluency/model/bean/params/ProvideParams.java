/*
 * Serializable pair of an integer request number and a serializable map of parameters.
 */
package com.renleria.foodfluency.model.bean.params;

import com.renleria.foodfluency.model.bean.SerializableHashMap;

import java.io.Serializable;

public class ProvideParams implements Serializable {
    public int requestId;
    public SerializableHashMap params;

}
