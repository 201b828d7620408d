/*
 * Reply with an int status code and pattedRoomPlayList entries: roomId, pattedNumber, openTime,
 * endTime, count and enrollTime. The times are strings, so comparing or ordering them needs
 * parsing by the caller.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class PattedPlayBean {

    private int code;
    private List<PattedRoomPlayListBean> pattedRoomPlayList;

    public int getCode() {
        return code;
    }

    public List<PattedRoomPlayListBean> getPattedRoomPlayList() {
        return pattedRoomPlayList;
    }

    /**
     * Carries the same fields as TodaySpecailBean.PlayListBean plus enrollTime, yet the two are
     * separate types.
     */
    public static class PattedRoomPlayListBean {

        private int roomId;
        private String pattedNumber;
        private String openTime;
        private String endTime;
        private int count;
        private String enrollTime;

        public int getRoomId() {
            return roomId;
        }

        public String getPattedNumber() {
            return pattedNumber;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getCount() {
            return count;
        }

        public String getEnrollTime() {
            return enrollTime;
        }
    }
}
