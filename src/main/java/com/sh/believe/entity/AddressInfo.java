/*
 * Holds one address in read-only fields and carries it between components through a Parcel.
 * writeToParcel writes the nine fields in declaration order, and the protected constructor,
 * reached through CREATOR, reads them back in that same order. Getters are the only way to read
 * the values, and no setters exist.
 */
package com.sh.believe.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of ShoppingAddr/GetShoppingAddrs. pcraddress is "Province City District"
 * separated by whitespace; isdefault is 1 for the default address. Parcelable because the list
 * hands it to the edit screen and back to the web page.
 */
public class AddressInfo implements Parcelable {
    private int consigneeid;
    private String name;
    private String phone;
    private String address;
    private String pcraddress;
    private int provinceid;
    private int cityid;
    private int regionid;
    private int isdefault;

    /**
     * Reads must follow writeToParcel exactly, because ints and strings are interleaved; adding,
     * removing or reordering a field on one side only shifts every later read and garbles the
     * object.
     */
    protected AddressInfo(Parcel in) {
        consigneeid = in.readInt();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        pcraddress = in.readString();
        provinceid = in.readInt();
        cityid = in.readInt();
        regionid = in.readInt();
        isdefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(consigneeid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(pcraddress);
        dest.writeInt(provinceid);
        dest.writeInt(cityid);
        dest.writeInt(regionid);
        dest.writeInt(isdefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild an address from a Parcel; newArray
     * supplies typed arrays.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };

    public int getConsigneeid() {
        return consigneeid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getPcraddress() {
        return pcraddress;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public int getCityid() {
        return cityid;
    }

    public int getRegionid() {
        return regionid;
    }

    public int getIsdefault() {
        return isdefault;
    }
}
