/*
 * City node of the area tree: a name and a district list that starts empty and is filled by adding
 * to the list the getter returns.
 */
package com.solbeto.wanjia.areapicker.domian;

import java.util.ArrayList;
import java.util.List;

public class CityModel {
    private String name;
    private List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
