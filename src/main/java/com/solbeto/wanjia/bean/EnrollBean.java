/*
 * Holds a response of EnrollListBean records with a message and an int code. Both classes
 * implement Serializable, so the list serializes with its owner. Each record carries ids, price
 * and fee doubles, status and version ints, time strings and image file names. Getters for
 * goodImage, pathname0, picturename0, goodName and proGoodId turn null into "". The rest,
 * including picturename1 to picturename4, return the stored value as is, and no field is computed
 * from another.
 */
package com.solbeto.wanjia.bean;

import java.io.Serializable;
import java.util.List;

public class EnrollBean implements Serializable {

    private String message;
    private int code;
    /**
     * Null until setEnrollList is called. The getter returns the same list, so edits made through
     * it show up in this bean.
     */
    private List<EnrollListBean> enrollList;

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

    public List<EnrollListBean> getEnrollList() {
        return enrollList;
    }

    public void setEnrollList(List<EnrollListBean> enrollList) {
        this.enrollList = enrollList;
    }


    /**
     * Fields are set one at a time through setters with no cross-field checks. For example,
     * openTime is not compared with endTime and stPrice is not compared with goodPrice.
     */
    public static class EnrollListBean implements Serializable {

        private long customerId;
        /**
         * pattedNumber is a String here, whereas CandidNoticeBean.ProductPattedListBean stores a
         * field of that name as an int, so moving a value between them needs parsing.
         */
        private String pattedNumber;
        private double curPattedPrice;
        private String creDate;
        private String dateTime;
        private int status;
        private int version;
        private String proGoodId;
        private String openTime;
        private String endTime;
        private String proName;
        private int sortStatus;
        private int id;
        private String fileNames;
        private double goodPrice;
        private int pattedCount;
        private double stPrice;
        private String goodImage;
        private String goodName;
        private String pathname0;
        private String picturename0;
        private String picturename1;
        private String picturename2;
        private String picturename3;
        private String picturename4;
        /**
         * cardNo is typed Object, so its getter and setter accept and return any value. Callers
         * must handle null and cast or call toString.
         */
        private Object cardNo;
        private double fee;
        private int roomId;
        private double priceScope;

        /**
         * Empty-string default: a null goodImage returns "", and a non-null value is returned
         * unchanged.
         */
        public String getGoodImage() {
            return goodImage == null ? "" : goodImage;
        }

        public void setGoodImage(String goodImage) {
            this.goodImage = goodImage;
        }

        public int getSortStatus() {
            return sortStatus;
        }

        public void setSortStatus(int sortStatus) {
            this.sortStatus = sortStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPattedNumber() {
            return pattedNumber;
        }

        public void setPattedNumber(String pattedNumber) {
            this.pattedNumber = pattedNumber;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public Object getCardNo() {
            return cardNo;
        }

        public void setCardNo(Object cardNo) {
            this.cardNo = cardNo;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getCreDate() {
            return creDate;
        }

        public void setCreDate(String creDate) {
            this.creDate = creDate;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * proName is returned raw and may be null, unlike getProName in CandidNoticeBean, which
         * returns "" in that case.
         */
        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        /**
         * pathname0 and picturename0 return "" when null, but picturename1 through picturename4
         * below do not. Only these first two can be used without a null check.
         */
        public String getPathname0() {
            return pathname0 == null ? "" : pathname0;
        }

        public void setPathname0(String pathname0) {
            this.pathname0 = pathname0;
        }

        public String getPicturename0() {
            return picturename0 == null ? "" : picturename0;
        }

        public void setPicturename0(String picturename0) {
            this.picturename0 = picturename0;
        }

        /**
         * May return null, since no empty-string default is applied to this or the next three
         * picture names.
         */
        public String getPicturename1() {
            return picturename1;
        }

        public void setPicturename1(String picturename1) {
            this.picturename1 = picturename1;
        }

        public String getPicturename2() {
            return picturename2;
        }

        public void setPicturename2(String picturename2) {
            this.picturename2 = picturename2;
        }

        public String getPicturename3() {
            return picturename3;
        }

        public void setPicturename3(String picturename3) {
            this.picturename3 = picturename3;
        }

        public String getPicturename4() {
            return picturename4;
        }

        public void setPicturename4(String picturename4) {
            this.picturename4 = picturename4;
        }

        public String getFileNames() {
            return fileNames;
        }

        public void setFileNames(String fileNames) {
            this.fileNames = fileNames;
        }

        public double getGoodPrice() {
            return goodPrice;
        }

        public void setGoodPrice(double goodPrice) {
            this.goodPrice = goodPrice;
        }

        /**
         * Returns "" for a null goodName. For example, concatenating the result adds nothing
         * instead of the text "null".
         */
        public String getGoodName() {
            return goodName == null ? "" : goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public double getStPrice() {
            return stPrice;
        }

        public void setStPrice(double stPrice) {
            this.stPrice = stPrice;
        }

        public double getPriceScope() {
            return priceScope;
        }

        public void setPriceScope(double priceScope) {
            this.priceScope = priceScope;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPattedCount() {
            return pattedCount;
        }

        public void setPattedCount(int pattedCount) {
            this.pattedCount = pattedCount;
        }

        public double getCurPattedPrice() {
            return curPattedPrice;
        }

        public void setCurPattedPrice(double curPattedPrice) {
            this.curPattedPrice = curPattedPrice;
        }

        /**
         * Returns "" when proGoodId is null, so calling equals on the result does not throw.
         */
        public String getProGoodId() {
            return proGoodId == null ? "" : proGoodId;
        }

        public void setProGoodId(String proGoodId) {
            this.proGoodId = proGoodId;
        }
    }
}
