/*
 * Holds a message and a list of CardListBean records. Each record describes one entry with ids,
 * point values, transaction codes and names, account details, a summary and times. Unlike most of
 * the other response beans, it has no code field, and neither class implements Serializable. Many
 * record fields are typed Object and come back without a specific type. Only getCreTime and
 * getTranSummary turn a null into "".
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class IntegralDetailBean {

    private String message;
    /**
     * Null until set. The getter returns this same list, not a copy.
     */
    private List<CardListBean> cardList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    /**
     * Each getter and setter reads or writes exactly one field, with no checks and no derived
     * values.
     */
    public static class CardListBean {

        private int id;
        private long customerId;
        /**
         * curPoint and inc_decPoint are explicitly set to 0, the same value an int field gets by
         * default, so an unset point reads as 0.
         */
        private int curPoint=0;
        private int inc_decPoint=0;
        private String tranCode;
        private int type;
        /**
         * tranName, tranAmt, tranType and transource are typed Object, and their getters return
         * whatever was stored. Callers must check for null and cast or call toString before use.
         */
        private Object tranName;
        private Object tranAmt;
        private Object tranType;
        private Object transource;
        private String orderId;
        private String out_trade_no;
        /**
         * accountNo, realName, bankName and fromAccount are also typed Object, with no default
         * when unset.
         */
        private Object accountNo;
        private Object realName;
        private Object bankName;
        private Object fromAccount;
        private String tranSummary;
        private String creTime;
        private String credate;
        private int status;

        /**
         * Returns "" for a null creTime, so the value can be shown or concatenated without a null
         * check.
         */
        public String getCreTime() {
            return creTime == null ? "" : creTime;
        }

        public void setCreTime(String creTime) {
            this.creTime = creTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public int getCurPoint() {
            return curPoint;
        }

        public void setCurPoint(int curPoint) {
            this.curPoint = curPoint;
        }

        public int getInc_decPoint() {
            return inc_decPoint;
        }

        public void setInc_decPoint(int inc_decPoint) {
            this.inc_decPoint = inc_decPoint;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTranCode() {
            return tranCode;
        }

        public void setTranCode(String tranCode) {
            this.tranCode = tranCode;
        }

        public Object getTranName() {
            return tranName;
        }

        public void setTranName(Object tranName) {
            this.tranName = tranName;
        }

        /**
         * tranAmt is an Object here, not a double as in AuctionCommissionBean.AcctListBean, so
         * numeric use needs a cast or parse.
         */
        public Object getTranAmt() {
            return tranAmt;
        }

        public void setTranAmt(Object tranAmt) {
            this.tranAmt = tranAmt;
        }

        public Object getTranType() {
            return tranType;
        }

        public void setTranType(Object tranType) {
            this.tranType = tranType;
        }

        public Object getTransource() {
            return transource;
        }

        public void setTransource(Object transource) {
            this.transource = transource;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public Object getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(Object accountNo) {
            this.accountNo = accountNo;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getBankName() {
            return bankName;
        }

        public void setBankName(Object bankName) {
            this.bankName = bankName;
        }

        public Object getFromAccount() {
            return fromAccount;
        }

        public void setFromAccount(Object fromAccount) {
            this.fromAccount = fromAccount;
        }

        /**
         * Applies the same empty-string default as getCreTime.
         */
        public String getTranSummary() {
            return tranSummary == null ? "" : tranSummary;
        }

        public void setTranSummary(String tranSummary) {
            this.tranSummary = tranSummary;
        }

        /**
         * credate, unlike creTime, is returned raw and may be null.
         */
        public String getCredate() {
            return credate;
        }

        public void setCredate(String credate) {
            this.credate = credate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
