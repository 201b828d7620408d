/*
 * Reply shape for cardList entries: cardNo, a double cashValue, and createTime and tranSource
 * strings. The outer object only wraps the list, which is null rather than empty when the reply
 * omits it.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class QpCardBean {

    private List<CardListBean> cardList;

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public static class CardListBean {

        private String cardNo;
        private double cashValue;
        private String createTime;
        private String tranSource;

        public String getCardNo() {
            return cardNo;
        }

        public double getCashValue() {
            return cashValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTranSource() {
            return tranSource;
        }
    }
}
