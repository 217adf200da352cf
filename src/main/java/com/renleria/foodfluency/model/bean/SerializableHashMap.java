package com.renleria.foodfluency.model.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Parameter map that can travel in an Intent.
 */
public class SerializableHashMap implements Serializable {
    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
