/*
 * Reply to a code request carrying a sessionid; here code is a String, unlike the int code in
 * BaseBean.
 */
package com.solbeto.wanjia.bean;

public class GetCodeBean {

    private String code;
    private String message;
    private String sessionid;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionid() {
        return sessionid;
    }
}
