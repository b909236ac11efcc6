/*
 * Holds a key, a node id, a rate and a date, and lets Android pass the record between components
 * as a Parcelable. The rate and date are stored as strings, and nothing here parses them.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must keep the same field
 * order.
 */
package com.sh.believe.module.chat.db;

import android.os.Parcel;
import android.os.Parcelable;

public class RateData implements Parcelable {

    /**
     * Public fields can be set directly or through the setters, which write the same members.
     */
    public Long keyid;
    public String nodeid;
    public String rate;
    public String date;

    public RateData(Long keyid, String nodeid, String rate, String date) {
        this.keyid = keyid;
        this.nodeid = nodeid;
        this.rate = rate;
        this.date = date;
    }

    public RateData() {
    }

    /**
     * Byte 0 restores a null keyid. Any other byte means a long follows, then the three strings in
     * write order.
     */
    protected RateData(Parcel in) {
        if (in.readByte() == 0) {
            keyid = null;
        } else {
            keyid = in.readLong();
        }
        nodeid = in.readString();
        rate = in.readString();
        date = in.readString();
    }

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

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes marker 0 alone for null, or marker 1 plus the value, because unboxing null for
        // writeLong would fail.
        if (keyid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyid);
        }
        dest.writeString(nodeid);
        dest.writeString(rate);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray allocates a null-filled
     * array.
     */
    public static final Creator<RateData> CREATOR = new Creator<RateData>() {
        @Override
        public RateData createFromParcel(Parcel in) {
            return new RateData(in);
        }

        @Override
        public RateData[] newArray(int size) {
            return new RateData[size];
        }
    };
}
