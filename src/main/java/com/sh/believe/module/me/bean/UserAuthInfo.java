/*
 * Holds a user's real-name verification record (a name, an ID card number and a status code) and
 * makes it Parcelable so it can be passed in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the same three fields in the same order. Android uses CREATOR to rebuild
 * the object on the receiving side.
 */
package com.sh.believe.module.me.bean;

import android.os.Parcel;

/**
 * 实名认证信息
 */
public class UserAuthInfo extends AuthInfo {

    private String username;

    private String idcardno;

    private int status;

    public String getUsername() {
        return username;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this same order.
        dest.writeString(this.username);
        dest.writeString(this.idcardno);
        dest.writeInt(this.status);
    }

    public UserAuthInfo() {
    }

    /**
     * Reads back in the order writeToParcel wrote; a new field must be added at the same position
     * in both methods.
     */
    protected UserAuthInfo(Parcel in) {
        this.username = in.readString();
        this.idcardno = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<UserAuthInfo> CREATOR = new Creator<UserAuthInfo>() {
        @Override
        public UserAuthInfo createFromParcel(Parcel source) {
            return new UserAuthInfo(source);
        }

        @Override
        public UserAuthInfo[] newArray(int size) {
            return new UserAuthInfo[size];
        }
    };
}
