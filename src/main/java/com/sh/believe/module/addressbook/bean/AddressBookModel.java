/*
 * Friend entry for the pinyin-indexed address book: it wraps a FriendInfoData, supplies the index
 * bar with the text to sort and group by, and carries two flags for member picking, selected and
 * already in the group.
 */
package com.sh.believe.module.addressbook.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.util.UserInfoUtils;

public class AddressBookModel extends BaseIndexPinyinBean {

    private boolean isSelector = false; //是否被选中
    private boolean alreadyInGroup = false; //是否已经在群组中了
    private FriendInfoData mFriendInfoData;

    public FriendInfoData getFriendInfoData() {
        return mFriendInfoData;
    }

    public void setFriendInfoData(FriendInfoData friendInfoData) {
        mFriendInfoData = friendInfoData;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public boolean isAlreadyInGroup() {
        return alreadyInGroup;
    }

    public void setAlreadyInGroup(boolean alreadyInGroup) {
        this.alreadyInGroup = alreadyInGroup;
    }

    /**
     * Returns the remark or node name chosen by UserInfoUtils as the text the index bar turns into
     * pinyin; setFriendInfoData must be called first, since this dereferences mFriendInfoData.
     */
    @Override
    public String getTarget() {
        return UserInfoUtils.getRemarkOrNodename(mFriendInfoData.getRemarks(), mFriendInfoData.getNodename());
    }

}
