/*
 * Pairs a row type constant with a shared DaRenInfoSelfBean, so a multi-type list adapter can pick
 * each row's layout from getItemType.
 */
package com.sh.believe.module.chat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * <p>描述：达人信息界面</p>
 */
public class DarenInfoMultipleItem implements MultiItemEntity {

    public static final int AREAS_OF_EXPERTISE = 1;//擅长领域
    public static final int SELF_INTRODUCTION = 2;//自我介绍
    public static final int VIDEO_INTRODUCTION = 3;//视频介绍
    public static final int CAREER_EXPERIENCE = 4;//行业经验
    public static final int EDUCATION_BACKGROUND = 5;//教育背景
    public static final int MY_PHOTO = 6;//我的相册


    public DaRenInfoSelfBean daRenInfoSelfBean;


    /**
     * Does not check itemType against the constants above; an unknown value is stored and returned
     * as is.
     */
    public DarenInfoMultipleItem(int itemType, DaRenInfoSelfBean daRenInfoSelfBean) {
        this.itemType = itemType;
        this.daRenInfoSelfBean = daRenInfoSelfBean;
    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }


}
