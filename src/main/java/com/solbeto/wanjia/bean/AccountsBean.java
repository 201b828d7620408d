/*
 * Holds a response with a message, an int code, an int point count and two double amounts. Each
 * field has one getter and one setter, and there is no other logic.
 */
package com.solbeto.wanjia.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can go through Java serialization. Every field here is a
 * String or a primitive.
 */
public class AccountsBean implements Serializable {

    private String message;
    private int point;
    private double availableAmt;
    private double acctAmt;
    private int code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public double getAvailableAmt() {
        return availableAmt;
    }

    public void setAvailableAmt(double availableAmt) {
        this.availableAmt = availableAmt;
    }

    public double getAcctAmt() {
        return acctAmt;
    }

    public void setAcctAmt(double acctAmt) {
        this.acctAmt = acctAmt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
