/*
 * One shop order's detail, nested three levels: order holds bookTime, orderId, the double
 * orderAmt, simpleAdd and orderItems; each item holds a good, an int number and a double smallSum.
 * Nothing here checks that the smallSum values add up to orderAmt.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class ShopOrderDetailBean {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {

        private String bookTime;
        private String orderId;
        private double orderAmt;
        private String simpleAdd;
        private List<OrderItemsBean> orderItems;

        public String getBookTime() {
            return bookTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public double getOrderAmt() {
            return orderAmt;
        }

        public String getSimpleAdd() {
            return simpleAdd;
        }

        /**
         * Null rather than empty when the reply has no orderItems key.
         */
        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public static class OrderItemsBean {

            private GoodBean good;
            private int number;
            private double smallSum;

            public GoodBean getGood() {
                return good;
            }

            public int getNumber() {
                return number;
            }

            public double getSmallSum() {
                return smallSum;
            }

            /**
             * Keeps only goodName; it is a separate type from GoodsDetailBean.GoodBean despite the
             * shared simple name.
             */
            public static class GoodBean {

                private String goodName;

                public String getGoodName() {
                    return goodName;
                }
            }
        }
    }
}
