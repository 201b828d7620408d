/*
 * Profile reply: status code, message and a user record of qq, weiXinNo, name, licenseId and
 * gender, all strings, so gender is text rather than a number. getUser is null when the reply
 * lacks a user object.
 */
package com.solbeto.wanjia.bean;

public class PersonDataBean {

    private int code;
    private String message;
    private UserBean user;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {

        private String qq;
        private String weiXinNo;
        private String name;
        private String licenseId;
        private String gender;

        public String getQq() {
            return qq;
        }

        public String getWeiXinNo() {
            return weiXinNo;
        }

        public String getName() {
            return name;
        }

        public String getLicenseId() {
            return licenseId;
        }

        public String getGender() {
            return gender;
        }
    }
}
