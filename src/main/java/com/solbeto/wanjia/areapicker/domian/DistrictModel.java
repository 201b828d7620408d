/*
 * District leaf of the area tree: a name and zip code set in the constructor and only read
 * afterwards.
 */
package com.solbeto.wanjia.areapicker.domian;

public class DistrictModel {
    private String name;
    private String zipcode;

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
