/*
 * Abstract Parcelable base type for authentication records such as DrivingLicenceInfo.
 */
package com.sh.believe.module.me.bean;

import android.os.Parcelable;

public abstract class AuthInfo implements Parcelable {
}
