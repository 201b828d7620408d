/*
 * Reply with an int status code and playList entries of roomId, pattedNumber, openTime and endTime
 * strings, and a count. Times stay as text, and getPlayList is null when the reply omits the list.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class TodaySpecailBean {

    private int code;
    private List<PlayListBean> playList;

    public int getCode() {
        return code;
    }

    public List<PlayListBean> getPlayList() {
        return playList;
    }

    public static class PlayListBean {

        private int roomId;
        private String pattedNumber;
        private String openTime;
        private String endTime;
        private int count;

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
    }
}
