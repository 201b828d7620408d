/*
 * Reply shape for a list of auction order entries, each with ids, product name and image, the
 * myprice amount, date text, receivedAddress and an int status; the outer class only wraps the
 * list.
 */
package com.solbeto.wanjia.bean;

import java.io.Serializable;
import java.util.List;

public class AuctionOrderListBean {

    private List<PattedProductListBean> pattedProductList;

    public List<PattedProductListBean> getPattedProductList() {
        return pattedProductList;
    }

    /**
     * Static and Serializable, so one entry can be put into an Intent or Bundle without the list
     * around it.
     */
    public static class PattedProductListBean implements Serializable {

        private int id;
        private String pattedNumber;
        private String appFlowNum;
        private String goodName;
        private String goodImage;
        /**
         * A double, so decimal amounts are held in binary floating point and may need rounding for
         * display.
         */
        private double myprice;
        private String dateTime;
        private String receivedAddress;
        private int status;

        public int getId() {
            return id;
        }

        public String getPattedNumber() {
            return pattedNumber;
        }

        public String getAppFlowNum() {
            return appFlowNum;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodImage() {
            return goodImage;
        }

        public double getMyprice() {
            return myprice;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getReceivedAddress() {
            return receivedAddress;
        }

        public int getStatus() {
            return status;
        }
    }
}
