/*
 * Holds version data: an update flag, a code, a name, an update URL, log text, a newer version
 * number, a publish time, an id and aName. Each value is exposed through a getter and setter.
 */
package com.renleria.foodfluency.model.bean;

public class HltSysVersion{

    /**
     * The numeric fields are boxed Integers, so an unset value is null. Unboxing that null into an
     * int, for example in a comparison with a primitive, throws NullPointerException.
     */
    private Integer toUpdate;

    private Integer code;

    private String name;

    private String updateUrl;

    private String logContent;

    private Integer newVersion;

    /**
     * Kept as a String. No date parsing or format check happens here.
     */
    private String publishTime;

    private Integer id;

    private String aName;


    /**
     * The accessor names keep the lowercase a right after get and set: getaName and setaName.
     */
    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getToUpdate() {
        return toUpdate;
    }

    public void setToUpdate(Integer toUpdate) {
        this.toUpdate = toUpdate;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public Integer getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(Integer newVersion) {
        this.newVersion = newVersion;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
