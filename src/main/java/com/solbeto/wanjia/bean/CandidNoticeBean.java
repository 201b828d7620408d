/*
 * Holds a list response of ProductPattedListBean records alongside a message and an int code. Both
 * the outer class and the record class implement Serializable, so the whole list can be serialized
 * with its owner. Most getters return fields as stored. getGoodImage and getProName turn a missing
 * value into an empty string, and the five picture-name getters and getPathname0 expose their
 * String fields as Object.
 */
package com.solbeto.wanjia.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CandidNoticeBean implements Serializable {

    private String message;
    private int code;
    /**
     * Null until set. It is stored and returned by reference, not copied.
     */
    private List<ProductPattedListBean> productPattedList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ProductPattedListBean> getProductPattedList() {
        return productPattedList;
    }

    public void setProductPattedList(List<ProductPattedListBean> productPattedList) {
        this.productPattedList = productPattedList;
    }

    /**
     * Record fields mix ids (int id, long storeId), counts, a double price and text. Every setter
     * assigns directly with no validation.
     */
    public static class ProductPattedListBean implements Serializable {
        private int id;
        private long storeId;
        private int pattedNumber;
        private int roomCount;
        private int isAuto;
        private String description;
        private int status;
        private double stPrice;
        private String proFoodId;
        private String goodImage;
        private String proName;
        private String openTime;
        private String enddate;
        private String pathname0;
        private String picturename0;
        private String picturename1;
        private String picturename2;
        private String picturename3;
        /**
         * The six path and picture-name fields are Strings, but their getters below are typed
         * Object. Callers must check for null and then cast back to String or call toString.
         */
        private String picturename4;

        /**
         * Returns "" instead of null. For example, an unset goodImage gives "", so
         * getGoodImage().length() is 0 rather than throwing.
         */
        public String getGoodImage() {
            return goodImage == null ? "" : goodImage;
        }

        public void setGoodImage(String goodImage) {
            this.goodImage = goodImage;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so either yields "". Any other value,
         * including " ", is returned unchanged.
         */
        public String getProName() {
            return TextUtils.isEmpty(proName) ? "" : proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        /**
         * proFoodId is returned raw and may be null, unlike the image and name getters above.
         */
        public String getProFoodId() {
            return proFoodId;
        }

        public void setProFoodId(String proFoodId) {
            this.proFoodId = proFoodId;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public double getStPrice() {
            return stPrice;
        }

        public void setStPrice(double stPrice) {
            this.stPrice = stPrice;
        }

        public int getPattedNumber() {
            return pattedNumber;
        }

        public void setPattedNumber(int pattedNumber) {
            this.pattedNumber = pattedNumber;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public int getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(int isAuto) {
            this.isAuto = isAuto;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the String field typed as Object. A null field stays null, since no empty-string
         * default applies here.
         */
        public Object getPathname0() {
            return pathname0;
        }

        public void setPathname0(String pathname0) {
            this.pathname0 = pathname0;
        }

        /**
         * Follows the same Object-typed pattern as getPathname0, as do picturename1 through
         * picturename4.
         */
        public Object getPicturename0() {
            return picturename0;
        }

        public void setPicturename0(String picturename0) {
            this.picturename0 = picturename0;
        }

        public Object getPicturename1() {
            return picturename1;
        }

        public void setPicturename1(String picturename1) {
            this.picturename1 = picturename1;
        }

        public Object getPicturename2() {
            return picturename2;
        }

        public void setPicturename2(String picturename2) {
            this.picturename2 = picturename2;
        }

        public Object getPicturename3() {
            return picturename3;
        }

        public void setPicturename3(String picturename3) {
            this.picturename3 = picturename3;
        }

        public Object getPicturename4() {
            return picturename4;
        }

        public void setPicturename4(String picturename4) {
            this.picturename4 = picturename4;
        }
    }
}
