/*
 * Reply shape for a team member list: customerList entries with customerId, recommemdPhone, int
 * clientType and status, and createTime as raw text. The meanings of the ints are not defined
 * here, and the list is null when absent.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class TeamMemberListBean {

    private List<CustomerListBean> customerList;

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    public static class CustomerListBean {

        private String customerId;
        private String recommemdPhone;
        private int clientType;
        private int status;
        private String createTime;

        public String getCustomerId() {
            return customerId;
        }

        public String getRecommemdPhone() {
            return recommemdPhone;
        }

        public int getClientType() {
            return clientType;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
