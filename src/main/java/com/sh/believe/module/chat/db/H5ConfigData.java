/*
 * Holds one configuration entry, made of a nullable Long key, an int Id, seven strings and a local
 * path, and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must keep the same field order, because values are matched
 * only by position. Every field is private, so all access goes through the getters and setters.
 */
package com.sh.believe.module.chat.db;

import android.os.Parcel;
import android.os.Parcelable;

public class H5ConfigData implements Parcelable {
    private Long keyid;
    /**
     * A primitive int cannot be null, so it is parceled without a presence marker. An instance
     * from the empty constructor carries 0 here.
     */
    private int Id;
    private String Name;
    private String Version;
    private String Downurl;
    private String Onlineurl;
    private String Createtime;
    private String Remarks;
    private String Updatetime;
    private String localPath;

    /**
     * The parameters are lowercase and the fields capitalized, so most assignments need no
     * "this."; localPath shares its parameter's name and does need it.
     */
    public H5ConfigData(Long keyid, int id, String name, String version, String downurl, String onlineurl, String createtime, String remarks, String updatetime, String localPath) {
        this.keyid = keyid;
        Id = id;
        Name = name;
        Version = version;
        Downurl = downurl;
        Onlineurl = onlineurl;
        Createtime = createtime;
        Remarks = remarks;
        Updatetime = updatetime;
        this.localPath=localPath;
    }

    public H5ConfigData() {
    }

    /**
     * Byte 0 means keyid was null and no long follows; any other byte means a long follows. The
     * int Id is read next, matching writeInt in writeToParcel.
     */
    protected H5ConfigData(Parcel in) {
        if (in.readByte() == 0) {
            keyid = null;
        } else {
            keyid = in.readLong();
        }
        Id = in.readInt();
        Name = in.readString();
        Version = in.readString();
        Downurl = in.readString();
        Onlineurl = in.readString();
        Createtime = in.readString();
        Remarks = in.readString();
        Updatetime = in.readString();
        // localPath is read last because it is written last.
        localPath=in.readString();
    }

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDownurl() {
        return Downurl;
    }

    public void setDownurl(String downurl) {
        Downurl = downurl;
    }

    public String getOnlineurl() {
        return Onlineurl;
    }

    public void setOnlineurl(String onlineurl) {
        Onlineurl = onlineurl;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getUpdatetime() {
        return Updatetime;
    }

    public void setUpdatetime(String updatetime) {
        Updatetime = updatetime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes marker 0 alone for a null keyid, or marker 1 and then the value, since unboxing
        // null for writeLong would fail.
        if (keyid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyid);
        }
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(Version);
        dest.writeString(Downurl);
        dest.writeString(Onlineurl);
        dest.writeString(Createtime);
        dest.writeString(Remarks);
        dest.writeString(Updatetime);
        dest.writeString(localPath);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances. newArray only allocates the array.
     */
    public static final Creator<H5ConfigData> CREATOR = new Creator<H5ConfigData>() {
        @Override
        public H5ConfigData createFromParcel(Parcel in) {
            return new H5ConfigData(in);
        }

        @Override
        public H5ConfigData[] newArray(int size) {
            return new H5ConfigData[size];
        }
    };
}
