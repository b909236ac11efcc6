/*
 * Immutable holder that CountryPickerActivity builds from one resource entry. The flag is a
 * drawable id that is 0 when no image exists, and the code has no plus sign.
 */
package com.sh.believe.module.me.bean;

/**
 * 国家/地区：名称、电话区号、地区代码（如 TW）和国旗图片资源 id
 */
public class CountryBean {

    private String name;
    private String code;
    private String locale;
    private int flag;

    public CountryBean(String name, String code, String locale, int flag) {
        this.name = name;
        this.code = code;
        this.locale = locale;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLocale() {
        return locale;
    }

    public int getFlag() {
        return flag;
    }
}
