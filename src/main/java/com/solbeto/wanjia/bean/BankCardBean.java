/*
 * Reply shape listing bank cards, each holding bankCardno, owerName and bankName strings; the
 * outer object only wraps the list, which is null if the reply has none.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class BankCardBean {

    private List<BankCardListBean> bankCardList;

    public List<BankCardListBean> getBankCardList() {
        return bankCardList;
    }

    public static class BankCardListBean {

        private String bankCardno;
        private String owerName;
        private String bankName;

        public String getBankCardno() {
            return bankCardno;
        }

        public String getOwerName() {
            return owerName;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
