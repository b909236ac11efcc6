/*
 * Holds one driving licence record of five strings and moves it through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * is what the platform calls to rebuild single instances and arrays.
 */
package com.sh.believe.module.me.bean;

import android.os.Parcel;

/**
 * 驾驶证实体类
 */
public class DrivingLicenceInfo extends AuthInfo {

    private String driverlicenseurl;

    private String appendixurl;

    private String name;

    private String status;

    private String fileno;

    public String getDriverlicenseurl() {
        return driverlicenseurl;
    }

    public String getAppendixurl() {
        return appendixurl;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getFileno() {
        return fileno;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is driverlicenseurl, appendixurl, fileno, name, status, which is not the
        // declaration order. The Parcel constructor reads in exactly this order, so a change here
        // must be made there too or values shift into the wrong fields.
        dest.writeString(this.driverlicenseurl);
        dest.writeString(this.appendixurl);
        dest.writeString(this.fileno);
        dest.writeString(this.name);
        dest.writeString(this.status);

    }

    /**
     * Leaves every field null. With no setters, fields otherwise get values only from the Parcel
     * constructor or from code that writes fields directly.
     */
    public DrivingLicenceInfo() {
    }

    protected DrivingLicenceInfo(Parcel in) {
        this.driverlicenseurl = in.readString();
        this.appendixurl = in.readString();
        this.fileno = in.readString();
        this.name = in.readString();
        this.status = in.readString();
    }

    public static final Creator<DrivingLicenceInfo> CREATOR = new Creator<DrivingLicenceInfo>() {
        @Override
        public DrivingLicenceInfo createFromParcel(Parcel source) {
            return new DrivingLicenceInfo(source);
        }

        @Override
        public DrivingLicenceInfo[] newArray(int size) {
            return new DrivingLicenceInfo[size];
        }
    };
}
