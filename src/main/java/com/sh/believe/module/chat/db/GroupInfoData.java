/*
 * Holds one group record as a nullable Long keyid plus sixteen strings, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes keyid behind a presence byte, then each
 * string in declaration order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Since the reader and writer rely only on position, adding, removing or
 * reordering a field means editing both methods and the all-fields constructor together. Every
 * value, including counts and times, is kept as a string, and nothing here parses or validates it.
 */
package com.sh.believe.module.chat.db;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfoData implements Parcelable {
    /**
     * keyid is public while every other field is private, so callers can set it either directly or
     * through setKeyid.
     */
    public Long keyid;
    private String id;
    private String groupname;
    private String descript;
    private String creater;
    private String createtime;
    private String groupstate;
    /**
     * Kept as a String, not a number, so nothing here checks that it parses. A null or non-numeric
     * value passes through parceling unchanged.
     */
    private String personcount;
    private String grouptype;
    private String dismisstime;
    private String createnodecode;
    private String createnodename;
    private String grouppic;
    private String groupcode;
    private String auditstate;
    private String authstate;
    private String grouppicfull;

    /**
     * Arguments come in the same order as the parcel layout and are assigned without checks.
     * Swapping two adjacent String arguments at a call site would compile but store values in the
     * wrong fields.
     */
    public GroupInfoData(Long keyid, String id, String groupname, String descript,
            String creater, String createtime, String groupstate, String personcount,
            String grouptype, String dismisstime, String createnodecode,
            String createnodename, String grouppic, String groupcode,
            String auditstate, String authstate, String grouppicfull) {
        this.keyid = keyid;
        this.id = id;
        this.groupname = groupname;
        this.descript = descript;
        this.creater = creater;
        this.createtime = createtime;
        this.groupstate = groupstate;
        this.personcount = personcount;
        this.grouptype = grouptype;
        this.dismisstime = dismisstime;
        this.createnodecode = createnodecode;
        this.createnodename = createnodename;
        this.grouppic = grouppic;
        this.groupcode = groupcode;
        this.auditstate = auditstate;
        this.authstate = authstate;
        this.grouppicfull = grouppicfull;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public GroupInfoData() {
    }

    /**
     * Each read must line up position by position with a write in writeToParcel. One missing read
     * would shift every later value by one field, so groupname would end up holding descript.
     */
    protected GroupInfoData(Parcel in) {
        // Byte 0 means keyid was written as null and no long follows. Any nonzero byte means a
        // long comes next, so marker 1 followed by 7 restores keyid 7.
        if (in.readByte() == 0) {
            keyid = null;
        } else {
            keyid = in.readLong();
        }
        id = in.readString();
        groupname = in.readString();
        descript = in.readString();
        creater = in.readString();
        createtime = in.readString();
        groupstate = in.readString();
        personcount = in.readString();
        grouptype = in.readString();
        dismisstime = in.readString();
        createnodecode = in.readString();
        createnodename = in.readString();
        grouppic = in.readString();
        groupcode = in.readString();
        auditstate = in.readString();
        authstate = in.readString();
        grouppicfull = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGroupstate() {
        return groupstate;
    }

    public void setGroupstate(String groupstate) {
        this.groupstate = groupstate;
    }

    public String getPersoncount() {
        return personcount;
    }

    public void setPersoncount(String personcount) {
        this.personcount = personcount;
    }

    public String getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(String grouptype) {
        this.grouptype = grouptype;
    }

    public String getDismisstime() {
        return dismisstime;
    }

    public void setDismisstime(String dismisstime) {
        this.dismisstime = dismisstime;
    }

    public String getCreatenodecode() {
        return createnodecode;
    }

    public void setCreatenodecode(String createnodecode) {
        this.createnodecode = createnodecode;
    }

    public String getCreatenodename() {
        return createnodename;
    }

    public void setCreatenodename(String createnodename) {
        this.createnodename = createnodename;
    }

    public String getGrouppic() {
        return grouppic;
    }

    public void setGrouppic(String grouppic) {
        this.grouppic = grouppic;
    }

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getAuthstate() {
        return authstate;
    }

    public void setAuthstate(String authstate) {
        this.authstate = authstate;
    }

    public String getGrouppicfull() {
        return grouppicfull;
    }

    public void setGrouppicfull(String grouppicfull) {
        this.grouppicfull = grouppicfull;
    }

    /**
     * The keyid accessors come after the others but read and write the same public field.
     */
    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Long cannot be unboxed for writeLong, so a marker byte goes first: null writes
        // only byte 0, while a present key writes byte 1 and then its long value.
        if (keyid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyid);
        }
        // The string order from here to the end is the parcel layout that the Parcel constructor
        // depends on.
        dest.writeString(id);
        dest.writeString(groupname);
        dest.writeString(descript);
        dest.writeString(creater);
        dest.writeString(createtime);
        dest.writeString(groupstate);
        dest.writeString(personcount);
        dest.writeString(grouptype);
        dest.writeString(dismisstime);
        dest.writeString(createnodecode);
        dest.writeString(createnodename);
        dest.writeString(grouppic);
        dest.writeString(groupcode);
        dest.writeString(auditstate);
        dest.writeString(authstate);
        dest.writeString(grouppicfull);
    }

    /**
     * Returns 0 because the object writes no file descriptors or other special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild GroupInfoData from a parcel. newArray
     * allocates an empty typed array of the given size.
     */
    public static final Creator<GroupInfoData> CREATOR = new Creator<GroupInfoData>() {
        @Override
        public GroupInfoData createFromParcel(Parcel in) {
            return new GroupInfoData(in);
        }

        @Override
        public GroupInfoData[] newArray(int size) {
            return new GroupInfoData[size];
        }
    };
}
