/*
 * Reply shape for chart points: raisePriceList entries with a customerId and two doubles, myprice
 * and addPrice, in the order the reply lists them.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class LineChartDataBean {

    private List<RaisePriceListBean> raisePriceList;

    public List<RaisePriceListBean> getRaisePriceList() {
        return raisePriceList;
    }

    public static class RaisePriceListBean {

        private String customerId;
        private double myprice;
        private double addPrice;

        public String getCustomerId() {
            return customerId;
        }

        public double getMyprice() {
            return myprice;
        }

        public double getAddPrice() {
            return addPrice;
        }
    }
}
