/*
 * Plain carrier for a profile edit: the sender fills type and info with the setters, and
 * subscribers read them back with the getters.
 */
package com.sh.believe.module.me.bean;

/**
 * 个人信息修改后的 EventBus 事件：type 是修改的项，info 是新值
 */
public class UserInfoEvent {

    private String type;
    private String info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
