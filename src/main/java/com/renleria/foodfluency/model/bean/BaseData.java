package com.renleria.foodfluency.model.bean;

/**
 * Envelope of every reply: code "1" is success; data may be an object, a list or a string.
 */
public class BaseData {
    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
