/*
 * Holds a room-list reply: a code, a message, an untyped playList and a list of RoomListBean
 * entries, each with plain getters and setters. PattRoomListAdapter renders RoomListBean values. A
 * room's name, start price, raise step and status fill a row, and roomId is sent when a play time
 * is chosen.
 */
package com.solbeto.wanjia.agent.addspecial;

import android.text.TextUtils;

import java.util.List;

public class PersonRoomBean {

    private String message;
    private int code;
    /**
     * Elements have no declared type, so readers receive them as Object and must check what each
     * one holds.
     */
    private List<?> playList;
    private List<RoomListBean> roomList;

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

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    public List<?> getPlayList() {
        return playList;
    }

    public void setPlayList(List<?> playList) {
        this.playList = playList;
    }

    /**
     * One room's settings and state. Several field names match the keys AddPattRoomActivity sends
     * when creating a room (stPrice, priceScope, manCount, maxCount, roomName, countHour), and
     * openTime matches the key the adapter posts.
     */
    public static class RoomListBean {

        private int countHour;
        private String curHour;
        private long customerId;
        private String dateTime;
        private int isCard;
        private int manCount;
        private int maxCount;
        private String openTime;
        /**
         * pattedNumber and storeId are typed Object, so any value can be stored in them and
         * callers must cast before use.
         */
        private Object pattedNumber;
        private String ppId;
        /**
         * Prices are doubles. The adapter prints them after the ¥ sign the way Java formats a
         * double, so a price of 50 shows as 50.0.
         */
        private double priceScope;
        private int roomId;
        private String roomName;
        private double stPrice;
        private int status;
        private Object storeId;
        private int type;

        public int getCountHour() {
            return countHour;
        }

        public void setCountHour(int countHour) {
            this.countHour = countHour;
        }

        public String getCurHour() {
            return curHour;
        }

        public void setCurHour(String curHour) {
            this.curHour = curHour;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getIsCard() {
            return isCard;
        }

        public void setIsCard(int isCard) {
            this.isCard = isCard;
        }

        public int getManCount() {
            return manCount;
        }

        public void setManCount(int manCount) {
            this.manCount = manCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public Object getPattedNumber() {
            return pattedNumber;
        }

        public void setPattedNumber(Object pattedNumber) {
            this.pattedNumber = pattedNumber;
        }

        public String getPpId() {
            return ppId;
        }

        public void setPpId(String ppId) {
            this.ppId = ppId;
        }

        public double getPriceScope() {
            return priceScope;
        }

        public void setPriceScope(double priceScope) {
            this.priceScope = priceScope;
        }

        /**
         * The adapter posts this value as roomId when the user picks a play time for the room.
         */
        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        /**
         * Null and empty names both come back as "", so the adapter's name line never shows the
         * word null.
         */
        public String getRoomName() {
            return TextUtils.isEmpty(roomName)?"":roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public double getStPrice() {
            return stPrice;
        }

        public void setStPrice(double stPrice) {
            this.stPrice = stPrice;
        }

        /**
         * When choosing the button label, the adapter treats 0 as one state and every other value
         * alike.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getStoreId() {
            return storeId;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }
    }
}
