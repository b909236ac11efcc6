/*
 * Multi-type list entry that reports the int type given at construction. TEXT, PIC and VIDEO name
 * the values 0, 1 and 2.
 */
package com.sh.believe.module.discovery.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MutipleItem implements MultiItemEntity {

    public static final int TEXT = 0;
    public static final int PIC = 1;
    public static final int VIDEO = 2;

    private int itemType;

    public MutipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }




}
