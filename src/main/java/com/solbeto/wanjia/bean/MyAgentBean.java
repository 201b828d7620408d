/*
 * Reply shape listing agentUsers, each with customerId, name, weiXinNo, an int clientType and
 * createTime kept as raw text; what each clientType value means is not defined here, and the list
 * is null when the reply omits it.
 */
package com.solbeto.wanjia.bean;

import java.util.List;

public class MyAgentBean {

    private List<AgentUsersBean> agentUsers;

    public List<AgentUsersBean> getAgentUsers() {
        return agentUsers;
    }

    public static class AgentUsersBean {

        private String customerId;
        private String name;
        private String weiXinNo;
        private int clientType;
        private String createTime;

        public String getCustomerId() {
            return customerId;
        }

        public String getName() {
            return name;
        }

        public String getWeiXinNo() {
            return weiXinNo;
        }

        public int getClientType() {
            return clientType;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
