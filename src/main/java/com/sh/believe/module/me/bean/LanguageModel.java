/*
 * One row of the language list: a language label and a select flag that the list can set or clear.
 */
package com.sh.believe.module.me.bean;

/**
 * 语言选择列表的一项
 */
public class LanguageModel {

    private String language;
    private boolean select;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
