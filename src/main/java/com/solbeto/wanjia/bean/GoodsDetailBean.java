/*
 * Reply for one product's detail, wrapped under good: ids, name, image, a double goodPrice, an int
 * goodAmount and a description text. getGood is null when the reply has no good object.
 */
package com.solbeto.wanjia.bean;

import java.io.Serializable;

public class GoodsDetailBean {

    private GoodBean good;

    public GoodBean getGood() {
        return good;
    }

    /**
     * Static and Serializable, so the detail can be passed in an Intent or Bundle without its
     * wrapper.
     */
    public static class GoodBean implements Serializable {

        private String goodId;
        private long storeId;
        private String goodName;
        private String goodImage;
        private double goodPrice;
        private int goodAmount;
        private String description;

        public String getGoodId() {
            return goodId;
        }

        public long getStoreId() {
            return storeId;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodImage() {
            return goodImage;
        }

        public double getGoodPrice() {
            return goodPrice;
        }

        public int getGoodAmount() {
            return goodAmount;
        }

        public String getDescription() {
            return description;
        }
    }
}
