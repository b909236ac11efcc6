package com.sh.believe.live.bean;

import java.util.List;

/**
 * One purse that can buy D points (Live/LivePurses), with its recharge options.
 */
public class PursesListModel {
    private String name;
    private List<SpecsBean> specs;

    public String getName() {
        return name;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    /**
     * One option: damount D points for purseamount of the purse's unit.
     */
    public static class SpecsBean {
        private int damount;
        private String purseamount;

        public int getDamount() {
            return damount;
        }

        public String getPurseamount() {
            return purseamount;
        }
    }
}
