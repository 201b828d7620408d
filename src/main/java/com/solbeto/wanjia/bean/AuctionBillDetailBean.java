/*
 * Reply wrapper whose only data is foodName nested under pattedProduct; getPattedProduct is null
 * when that object is absent.
 */
package com.solbeto.wanjia.bean;

public class AuctionBillDetailBean {

    private PattedProductBean pattedProduct;

    public PattedProductBean getPattedProduct() {
        return pattedProduct;
    }

    public static class PattedProductBean {

        private String foodName;

        public String getFoodName() {
            return foodName;
        }
    }
}
