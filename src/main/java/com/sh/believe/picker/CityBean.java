package com.sh.believe.picker;

import java.util.ArrayList;

/**
 * A city of assets/province.json; its cityList holds the districts.
 */
public class CityBean {
    private String id;
    private String name;
    private ArrayList<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    /**
     * The picker wheel shows an item by its text, which is the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
