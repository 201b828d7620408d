/*
 * Room list reply: a status code plus pattedRoomList entries of roomId, roomName and priceScope,
 * the same three room values that MainAuctionBean.PattedRoomsBean carries without its product
 * fields.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class QryPattedRoomBean {

    private int code;
    private List<PattedRoomListBean> pattedRoomList;

    public int getCode() {
        return code;
    }

    public List<PattedRoomListBean> getPattedRoomList() {
        return pattedRoomList;
    }

    public static class PattedRoomListBean {

        private int roomId;
        private String roomName;
        private double priceScope;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public double getPriceScope() {
            return priceScope;
        }
    }
}
