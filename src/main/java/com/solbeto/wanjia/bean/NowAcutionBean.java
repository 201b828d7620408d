/*
 * Holds a message and a list of PattingListBean records. Each record carries ids, version and room
 * numbers, counts, price doubles, open, end and date-time strings, status, names and picture file
 * names. Like IntegralDetailBean it has no code field, and neither class implements Serializable.
 * Only getGoodImage and getGoodName turn a null into "", and every other getter returns the stored
 * value unchanged.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class NowAcutionBean {

    private String message;
    /**
     * Null until setPattingList is called. The getter returns this reference, so callers share the
     * list with the bean.
     */
    private List<PattingListBean> pattingList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PattingListBean> getPattingList() {
        return pattingList;
    }

    public void setPattingList(List<PattingListBean> pattingList) {
        this.pattingList = pattingList;
    }

    /**
     * The fields overlap EnrollBean.EnrollListBean, sharing curPattedPrice, pattedCount, stPrice,
     * priceScope, goodPrice and the picture names. This class adds count and enterCount and lacks
     * customerId, fee and sortStatus. Nothing here converts one type into the other.
     */
    public static class PattingListBean {

        private int id;
        private int version;
        private String proGoodId;
        private int roomId;
        private String pattedNumber;
        /**
         * count, enterCount and pattedCount are separate ints, each 0 when not set, and none is
         * derived from another.
         */
        private int count;
        private int enterCount;
        private double curPattedPrice;
        private String openTime;
        private String endTime;
        private String dateTime;
        private int status;
        private String goodName;
        private String pathname0;
        private int pattedCount;
        private String picturename0;
        /**
         * cardNo is a String here, while EnrollListBean types it as Object.
         */
        private String cardNo;
        private String picturename1;
        private String picturename2;
        private String picturename3;
        private String picturename4;
        private String fileNames;
        private double stPrice;
        private String proName;
        private double priceScope;
        private double goodPrice;
        private String goodImage;

        /**
         * Returns "" for a null goodImage. For example, setGoodImage(null) followed by
         * getGoodImage() yields "".
         */
        public String getGoodImage() {
            return goodImage == null ? "" : goodImage;
        }

        public void setGoodImage(String goodImage) {
            this.goodImage = goodImage;
        }

        /**
         * Applies the same null-to-"" default as getGoodImage.
         */
        public String getGoodName() {
            return goodName == null ? "" : goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        /**
         * pattedNumber is a String, so numeric comparisons need parsing first.
         */
        public String getPattedNumber() {
            return pattedNumber;
        }

        public void setPattedNumber(String pattedNumber) {
            this.pattedNumber = pattedNumber;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getEnterCount() {
            return enterCount;
        }

        public void setEnterCount(int enterCount) {
            this.enterCount = enterCount;
        }

        /**
         * curPattedPrice, stPrice, priceScope and goodPrice are doubles set independently, and no
         * getter relates one to another.
         */
        public double getCurPattedPrice() {
            return curPattedPrice;
        }

        public void setCurPattedPrice(double curPattedPrice) {
            this.curPattedPrice = curPattedPrice;
        }

        public int getPattedCount() {
            return pattedCount;
        }

        public void setPattedCount(int pattedCount) {
            this.pattedCount = pattedCount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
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

        /**
         * proName is returned as stored and may be null.
         */
        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        /**
         * pathname0 and picturename0 through picturename4 are returned raw, unlike EnrollListBean,
         * where pathname0 and picturename0 return "" when null.
         */
        public String getPathname0() {
            return pathname0;
        }

        public void setPathname0(String pathname0) {
            this.pathname0 = pathname0;
        }

        public String getPicturename0() {
            return picturename0;
        }

        public void setPicturename0(String picturename0) {
            this.picturename0 = picturename0;
        }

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

        public double getGoodPrice() {
            return goodPrice;
        }

        public void setGoodPrice(double goodPrice) {
            this.goodPrice = goodPrice;
        }

        /**
         * proGoodId is returned raw and may be null, whereas EnrollListBean.getProGoodId returns
         * "" in that case.
         */
        public String getProGoodId() {
            return proGoodId;
        }

        public void setProGoodId(String proGoodId) {
            this.proGoodId = proGoodId;
        }

    }
}
