/*
 * Stand-in for the SuspensionIndexBar library (com.mcxtzhang.indexlib), written from the app's callers:
 * a row indexed by the pinyin of getTarget(); IndexBar fills the pinyin and the tag.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /** 需要转成拼音排序的文字（名字） */
    public abstract String getTarget();
}
