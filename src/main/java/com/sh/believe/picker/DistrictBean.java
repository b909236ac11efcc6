package com.sh.believe.picker;

/**
 * A district of assets/province.json.
 */
public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker wheel shows an item by its text, which is the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
