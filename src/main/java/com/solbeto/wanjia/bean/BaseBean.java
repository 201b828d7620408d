/*
 * Generic reply status: an int code and a message text, read through getters only.
 */
package com.solbeto.wanjia.bean;

public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
