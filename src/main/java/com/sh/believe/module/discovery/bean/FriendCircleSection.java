/*
 * Entries for a sectioned timeline list. One constructor makes a labelled header row, and the
 * other wraps a BusinessCircleBean as a content row.
 */
package com.sh.believe.module.discovery.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 朋友圈时间轴
 */
public class FriendCircleSection extends SectionEntity<BusinessCircleBean> {

    public FriendCircleSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FriendCircleSection(BusinessCircleBean bean) {
        super(bean);
    }
}
