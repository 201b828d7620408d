/*
 * Extra product detail reply with two strings under product, path0 and fileNames; getProduct is
 * null when the reply has no product.
 */
package com.solbeto.wanjia.bean;

public class GoodDetailBeanAdd {

    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public static class ProductBean {

        private String path0;
        private String fileNames;

        public String getPath0() {
            return path0;
        }

        public String getFileNames() {
            return fileNames;
        }
    }
}
