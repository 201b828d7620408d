/*
 * Reply shape for an address list: the outer object only wraps the list, and values the reply
 * leaves out keep Java defaults, 0 for id and null for strings or the list.
 */
package com.solbeto.wanjia.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {

    private List<AddressesBean> addresses;

    public List<AddressesBean> getAddresses() {
        return addresses;
    }

    /**
     * Static and Serializable, so one entry can go into an Intent or Bundle without the outer
     * wrapper.
     */
    public static class AddressesBean implements Serializable {

        private int id;
        private String name;
        private String telephone;
        private String province;
        private String city;
        private String townAndStreet;
        private String address;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getTownAndStreet() {
            return townAndStreet;
        }

        public String getAddress() {
            return address;
        }
    }
}
