package com.sh.believe.module.chat.bean;

import java.util.List;

/**
 * One group of the "me" page menu config: a title and its entries.
 */
public class MineMenuBean {
    private String menuname;
    private List<FuncsBean> funcs;

    public String getMenuname() {
        return menuname;
    }

    public List<FuncsBean> getFuncs() {
        return funcs;
    }

    /**
     * An entry has the fields of a ConfigMenuBean.
     */
    public static class FuncsBean extends ConfigMenuBean {
    }
}
