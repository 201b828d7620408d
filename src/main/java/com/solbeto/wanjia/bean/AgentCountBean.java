/*
 * Holds two int counts plus a code and a message, exposed through plain getters and setters with
 * no checks. Unset ints read as 0 and an unset message reads as null.
 */
package com.solbeto.wanjia.bean;

/**
 * Unlike AccountsBean, this class does not implement Serializable.
 */
public class AgentCountBean {

    private int toDayNewCount;
    private int toTotalCount;
    private int code;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getToDayNewCount() {
        return toDayNewCount;
    }

    public void setToDayNewCount(int toDayNewCount) {
        this.toDayNewCount = toDayNewCount;
    }

    public int getToTotalCount() {
        return toTotalCount;
    }

    public void setToTotalCount(int toTotalCount) {
        this.toTotalCount = toTotalCount;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
