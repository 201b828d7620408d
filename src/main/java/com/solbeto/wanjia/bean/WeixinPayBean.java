/*
 * Payment request parameters from a reply: appId, partnerId, prepayId, package, nonceStr,
 * timeStamp and sign, all strings, plus code and message, also as strings.
 */
package com.solbeto.wanjia.bean;

import com.google.gson.annotations.SerializedName;

public class WeixinPayBean {

    private String code;
    private String message;
    private String appId;
    private String partnerId;
    private String prepayId;
    @SerializedName("package")
    private String packageX;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
