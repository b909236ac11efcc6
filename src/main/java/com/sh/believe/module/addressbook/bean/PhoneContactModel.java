/*
 * One phone-book contact for the pinyin-indexed contact list: photo string, name and phone, the
 * node code and id it maps to, and the flags PhoneContactAdapter reads to style the add button and
 * selection tick. The contact name is the text used for indexing, and all fields are plain values
 * with no checks.
 */
package com.sh.believe.module.addressbook.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class PhoneContactModel extends BaseIndexPinyinBean {
    /**
     * Kept as a string and parsed to a Uri only when bound; null or empty shows the default head.
     */
    private String contactPhotoUrl;
    private String contactName;
    private String contactPhone;
    private String nodeCode;
    private String nodeid;
    /**
     * Picks the add button's state, unless isSend is true, which PhoneContactAdapter applies
     * afterwards.
     */
    private boolean isAdd;
    private boolean isSelect;
    /**
     * When false the tick is hidden and isSelect has no visible effect.
     */
    private boolean isShowSelct; //控制选择控件是否显示


    public String getContactPhotoUrl() {
        return contactPhotoUrl;
    }

    public void setContactPhotoUrl(String contactPhotoUrl) {
        this.contactPhotoUrl = contactPhotoUrl;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactId) {
        this.contactPhone = contactId;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isShowSelct() {
        return isShowSelct;
    }

    public void setShowSelct(boolean showSelct) {
        isShowSelct = showSelct;
    }

    /**
     * True makes the row show the already-added state regardless of isAdd.
     */
    private boolean isSend;

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    /**
     * The contact name, unchanged, is the string the index bar turns into pinyin to sort and group
     * rows.
     */
    @Override
    public String getTarget() {
        return contactName;
    }

}
