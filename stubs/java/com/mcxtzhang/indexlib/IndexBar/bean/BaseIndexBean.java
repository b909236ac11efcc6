/*
 * Stand-in for the SuspensionIndexBar library (com.mcxtzhang.indexlib), written from the app's callers:
 * a list row that belongs to an index group; the tag is the group letter ("A".."Z" or "#").
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexBean {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
