/*
 * Holds one user record in eleven fields and lets Android pass it between components as a
 * Parcelable. Its fields, constructor order and parcel layout match FriendInfoData, but the two
 * classes are separate types. writeToParcel writes keyid behind a presence byte and then ten
 * strings, and the Parcel constructor, reached through CREATOR, must read them back in the same
 * order. Instances can be filled through the full constructor, through setters, or by writing the
 * public fields.
 */
package com.sh.believe.module.chat.db;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoData implements Parcelable {
    public Long keyid;
    public String nodeid;
    public String nodecode;
    public String nodename;
    public String appphoto;
    public String gradename;
    public String gradeid;
    public String nickname;
    public String remarks;
    /**
     * Only mobileno and personalsign are private, so they are reached only through their
     * accessors.
     */
    private String mobileno;
    private String personalsign;

    /**
     * Each read mirrors one write in writeToParcel, and a mismatch would shift every later string
     * into the wrong field.
     */
    protected UserInfoData(Parcel in) {
        // Marker byte 0 means keyid was null and no long follows. Any nonzero marker means a long
        // follows, so 1 then 9 restores keyid 9.
        if (in.readByte() == 0) {
            keyid = null;
        } else {
            keyid = in.readLong();
        }
        nodeid = in.readString();
        nodecode = in.readString();
        nodename = in.readString();
        appphoto = in.readString();
        gradename = in.readString();
        gradeid = in.readString();
        nickname = in.readString();
        remarks = in.readString();
        mobileno = in.readString();
        personalsign = in.readString();
    }

    /**
     * Parameters follow the parcel order and are stored unchecked, so any of them may be null.
     */
    public UserInfoData(Long keyid, String nodeid, String nodecode,
            String nodename, String appphoto, String gradename, String gradeid,
            String nickname, String remarks, String mobileno,
            String personalsign) {
        this.keyid = keyid;
        this.nodeid = nodeid;
        this.nodecode = nodecode;
        this.nodename = nodename;
        this.appphoto = appphoto;
        this.gradename = gradename;
        this.gradeid = gradeid;
        this.nickname = nickname;
        this.remarks = remarks;
        this.mobileno = mobileno;
        this.personalsign = personalsign;
    }

    public UserInfoData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Long would fail when unboxed for writeLong, so null writes only byte 0 and a
        // present key writes byte 1 followed by the long.
        if (keyid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyid);
        }
        dest.writeString(nodeid);
        dest.writeString(nodecode);
        dest.writeString(nodename);
        dest.writeString(appphoto);
        dest.writeString(gradename);
        dest.writeString(gradeid);
        dest.writeString(nickname);
        dest.writeString(remarks);
        dest.writeString(mobileno);
        dest.writeString(personalsign);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray only allocates an array
     * of the given size.
     */
    public static final Creator<UserInfoData> CREATOR = new Creator<UserInfoData>() {
        @Override
        public UserInfoData createFromParcel(Parcel in) {
            return new UserInfoData(in);
        }

        @Override
        public UserInfoData[] newArray(int size) {
            return new UserInfoData[size];
        }
    };

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getNodecode() {
        return nodecode;
    }

    public void setNodecode(String nodecode) {
        this.nodecode = nodecode;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getAppphoto() {
        return appphoto;
    }

    public void setAppphoto(String appphoto) {
        this.appphoto = appphoto;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getPersonalsign() {
        return personalsign;
    }

    public void setPersonalsign(String personalsign) {
        this.personalsign = personalsign;
    }
}
