/*
 * Login reply: status code and message, an int minCharge, and a customer record with customerId,
 * inviteCode, clientType and agentRelationNo. getCustomer is null when the reply carries no
 * customer, so callers must check it before reading its fields.
 */
package com.solbeto.wanjia.bean;

public class LoginBean {

    private int code;
    private String message;
    private int minCharge;
    private CustomerBean customer;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getMinCharge() {
        return minCharge;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public static class CustomerBean {

        private String customerId;
        private String inviteCode;
        private int clientType;
        private String agentRelationNo;

        public String getCustomerId() {
            return customerId;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getClientType() {
            return clientType;
        }

        public String getAgentRelationNo() {
            return agentRelationNo;
        }
    }
}
