/*
 * Response for paying to view a post. data is a MessagesBean subtype, so its getters line up one
 * to one with the list item's setters.
 */
package com.sh.believe.module.discovery.bean;

import com.sh.believe.network.normal.BaseResponse;

/**
 * 付V点查看动态的返回：data 是解锁后的那条动态，调用方把它的属性复制到列表里的 MessagesBean 上
 */
public class PayVDianModel extends BaseResponse<PayVDianModel.DataBean> {
    public static class DataBean extends BusinessHomeModel.DataBean.MessagesBean {
    }
}
