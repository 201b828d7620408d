/*
 * Holds a response made of a message, an int code and a list of AcctListBean entries, each entry a
 * flat record of ids, amounts, flags and text. Getters return the stored fields unchanged, so
 * absent Strings and the list come back as null and absent numbers as 0. Neither class implements
 * Serializable.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class AuctionCommissionBean {
    private String message;
    private int code;
    /**
     * Null until setAcctList is called. The getter returns this same list reference, so a caller
     * that modifies it changes the bean's contents.
     */
    private List<AcctListBean> acctList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<AcctListBean> getAcctList() {
        return acctList;
    }

    public void setAcctList(List<AcctListBean> acctList) {
        this.acctList = acctList;
    }

    /**
     * Static nested class, so entries can be created without an outer instance. Every String
     * getter in it may return null.
     */
    public static class AcctListBean {
        private String agentUserId;
        /**
         * sumBaseNum, isDirect and isSelf are kept as Strings rather than numbers or booleans, so
         * callers must compare them as text.
         */
        private String sumBaseNum;
        private String customerId;
        /**
         * tranAmt and adjAmt are doubles, so they read as 0.0 rather than null when never set.
         */
        private double tranAmt;
        private String isDirect;
        private String createTime;
        private String relateAccount;
        private double adjAmt;
        private String isSelf;
        private String tranSummary;
        /**
         * ucount is a plain int, so an unset value reads as 0 and cannot be told apart from a real
         * zero.
         */
        private int ucount;

        public int getUcount() {
            return ucount;
        }

        public void setUcount(int ucount) {
            this.ucount = ucount;
        }

        public String getAgentUserId() {
            return agentUserId;
        }

        public void setAgentUserId(String agentUserId) {
            this.agentUserId = agentUserId;
        }

        public String getSumBaseNum() {
            return sumBaseNum;
        }

        public void setSumBaseNum(String sumBaseNum) {
            this.sumBaseNum = sumBaseNum;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public double getTranAmt() {
            return tranAmt;
        }

        public void setTranAmt(double tranAmt) {
            this.tranAmt = tranAmt;
        }

        public String getIsDirect() {
            return isDirect;
        }

        public void setIsDirect(String isDirect) {
            this.isDirect = isDirect;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRelateAccount() {
            return relateAccount;
        }

        public void setRelateAccount(String relateAccount) {
            this.relateAccount = relateAccount;
        }

        public double getAdjAmt() {
            return adjAmt;
        }

        public void setAdjAmt(double adjAmt) {
            this.adjAmt = adjAmt;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(String isSelf) {
            this.isSelf = isSelf;
        }

        public String getTranSummary() {
            return tranSummary;
        }

        public void setTranSummary(String tranSummary) {
            this.tranSummary = tranSummary;
        }
    }
}
