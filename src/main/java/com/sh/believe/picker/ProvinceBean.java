package com.sh.believe.picker;

import java.util.ArrayList;

/**
 * A province of assets/province.json with its cities.
 */
public class ProvinceBean {
    private String id;
    private String name;
    private ArrayList<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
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
