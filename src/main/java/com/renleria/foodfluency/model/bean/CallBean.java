/*
 * Holds the data of a call record: an id, an update time, and an id and a name for both the
 * dialing side and the answering side. Each value is exposed through a getter and setter.
 */
package com.renleria.foodfluency.model.bean;

public class CallBean {

    String id;
    /**
     * A primitive long, so it reads 0 when never set. The String fields read null instead.
     */
    long updateTime;
    /**
     * The answer and dial sides each keep a name and an id as independent Strings. Nothing here
     * checks that they match.
     */
    String answerEntName;
    String answerEntId;
    String dialEntId;
    String dialEntName;


    /**
     * Accessors store and return the field values with no validation.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAnswerEntName() {
        return answerEntName;
    }

    public void setAnswerEntName(String answerEntName) {
        this.answerEntName = answerEntName;
    }

    public String getAnswerEntId() {
        return answerEntId;
    }

    public void setAnswerEntId(String answerEntId) {
        this.answerEntId = answerEntId;
    }

    public String getDialEntId() {
        return dialEntId;
    }

    public void setDialEntId(String dialEntId) {
        this.dialEntId = dialEntId;
    }

    public String getDialEntName() {
        return dialEntName;
    }

    public void setDialEntName(String dialEntName) {
        this.dialEntName = dialEntName;
    }
}
