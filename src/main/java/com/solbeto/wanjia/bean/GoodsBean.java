/*
 * Reply shape for a product list; each entry holds goodId as text, a long storeId, name, image,
 * three separate double prices (goodPrice, price, stPrice) and an int ppId. Nothing here relates
 * the three prices to one another.
 */
package com.solbeto.wanjia.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean {

    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Static and Serializable, so one product can be placed in an Intent or Bundle without the
     * list.
     */
    public static class ProductListBean implements Serializable {

        private String goodId;
        private long storeId;
        private String goodName;
        private String goodImage;
        private double goodPrice;
        private double price;
        private double stPrice;
        private int ppId;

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

        public double getPrice() {
            return price;
        }

        public double getStPrice() {
            return stPrice;
        }

        public int getPpId() {
            return ppId;
        }
    }
}
