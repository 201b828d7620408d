/*
 * Reply shape for the main auction page with two lists: pattedRooms entries join a room (roomId,
 * roomName, priceScope) with its product (proGoodId, name, image, goodPrice and stPrice), while
 * roomList entries carry only a priceScope.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class MainAuctionBean {

    private List<PattedRoomsBean> pattedRooms;
    private List<RoomListBean> roomList;

    public List<PattedRoomsBean> getPattedRooms() {
        return pattedRooms;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    /**
     * Each entry is self-contained: the room and product values sit side by side with no nested
     * object.
     */
    public static class PattedRoomsBean {

        private int roomId;
        private String roomName;
        private double priceScope;
        private String proGoodId;
        private String goodName;
        private String goodImage;
        private double goodPrice;
        private double stPrice;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public double getPriceScope() {
            return priceScope;
        }

        public String getProGoodId() {
            return proGoodId;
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

        public double getStPrice() {
            return stPrice;
        }
    }

    /**
     * Nothing in this class links a roomList entry to a pattedRooms entry, and it keeps no field
     * but priceScope.
     */
    public static class RoomListBean {

        private double priceScope;

        public double getPriceScope() {
            return priceScope;
        }
    }
}
