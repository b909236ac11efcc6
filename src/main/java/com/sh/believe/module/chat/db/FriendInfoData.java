/*
 * Holds one friend record in eleven fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always change
 * together. keyid is the only field sent with a leading presence byte, which lets a null Long
 * survive the round trip. Other code can fill an instance with the full constructor, with the
 * empty constructor plus setters, or by writing the public fields directly.
 */
package com.sh.believe.module.chat.db;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendInfoData implements Parcelable {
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
     * These last two fields are private, unlike the ones above, so outside code can reach them
     * only through their getters and setters.
     */
    private String mobileno;
    private String personalsign;

    /**
     * Reads fields in exactly the order writeToParcel writes them. One missing or extra read would
     * shift every later string into the wrong member.
     */
    protected FriendInfoData(Parcel in) {
        // A zero marker means keyid was null and no long follows. Any other byte is treated as
        // present, so marker 1 followed by 42 gives keyid 42.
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
     * Parameters follow the parcel order and are stored as given, with no checks, so any of them
     * may be null.
     */
    public FriendInfoData(Long keyid, String nodeid, String nodecode,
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

    /**
     * Leaves every field null until setters or direct field writes fill it.
     */
    public FriendInfoData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing a null Long to writeLong would fail on unboxing, so a marker byte records
        // presence instead: null writes only byte 0, while 42 writes byte 1 and then the long 42.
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
     * Returns 0 because no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel. newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Creator<FriendInfoData> CREATOR = new Creator<FriendInfoData>() {
        @Override
        public FriendInfoData createFromParcel(Parcel in) {
            return new FriendInfoData(in);
        }

        @Override
        public FriendInfoData[] newArray(int size) {
            return new FriendInfoData[size];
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
