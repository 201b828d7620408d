/*
 * Reply shape for a bill list; each entry holds createTime, the adjAmt amount, orderId, busiCode,
 * out_trade_no, an int inOrout and a balance, with amounts as doubles.
 */
package com.solbeto.wanjia.bean;

import java.io.Serializable;
import java.util.List;

public class BillListBean {

    private List<AcctListBean> acctList;

    public List<AcctListBean> getAcctList() {
        return acctList;
    }

    /**
     * Static and Serializable, so a single entry can be passed in an Intent or Bundle on its own.
     */
    public static class AcctListBean implements Serializable {

        private String createTime;
        private double adjAmt;
        private String orderId;
        private String busiCode;
        private String out_trade_no;
        private int inOrout;
        private double balance;

        public String getCreateTime() {
            return createTime;
        }

        public double getAdjAmt() {
            return adjAmt;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getBusiCode() {
            return busiCode;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public int getInOrout() {
            return inOrout;
        }

        public double getBalance() {
            return balance;
        }
    }
}
