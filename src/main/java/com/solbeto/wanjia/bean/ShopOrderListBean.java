/*
 * Reply shape for a shop order list; each entry holds orderId, goodName, goodImage, a double
 * orderAmt, and the date and time as two separate strings, tranDate and tranTime.
 */
package com.solbeto.wanjia.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderListBean {

    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Static and Serializable, so one order can go into an Intent or Bundle without the outer
     * list.
     */
    public static class OrderListBean implements Serializable {

        private String orderId;
        private String goodName;
        private String goodImage;
        private double orderAmt;
        private String tranDate;
        private String tranTime;

        public String getOrderId() {
            return orderId;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodImage() {
            return goodImage;
        }

        public double getOrderAmt() {
            return orderAmt;
        }

        public String getTranDate() {
            return tranDate;
        }

        public String getTranTime() {
            return tranTime;
        }
    }
}
