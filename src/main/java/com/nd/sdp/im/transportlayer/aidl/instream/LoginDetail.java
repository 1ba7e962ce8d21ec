/*
 * Describes one logged-in session: its last active time, login time, address and the device used.
 * Gson fills it from last_active_time, login_time, login_addr and client_info, and it is carried
 * between processes as a Parcelable with the device part nested inside.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 登录用户详细信息
 */

public class LoginDetail implements Parcelable {

    /**
     * 最后活跃时间
     */
    @SerializedName("last_active_time")
    private long mLastActiveTime;

    /**
     * 登录时间
     */
    @SerializedName("login_time")
    private long mLoginTime;

    @SerializedName("login_addr")
    private String mLoginAddr;

    /**
     * Gson decodes the client_info object into LoginedDeviceInfo; the field stays null when that
     * key is absent.
     */
    @SerializedName("client_info")
    private LoginedDeviceInfo mDeviceInfo;

    public long getLastActiveTime() {
        return mLastActiveTime;
    }

    public void setLastActiveTime(long mLastActiveTime) {
        this.mLastActiveTime = mLastActiveTime;
    }

    public long getLoginTime() {
        return mLoginTime;
    }

    public void setLoginTime(long mLoginTime) {
        this.mLoginTime = mLoginTime;
    }

    public String getLoginAddr() {
        return mLoginAddr;
    }

    public void setLoginAddr(String mLoginAddr) {
        this.mLoginAddr = mLoginAddr;
    }

    public LoginedDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public void setDeviceInfo(LoginedDeviceInfo mDeviceInfo) {
        this.mDeviceInfo = mDeviceInfo;
    }

    public LoginDetail() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mLastActiveTime);
        dest.writeLong(this.mLoginTime);
        dest.writeString(this.mLoginAddr);
        // writeParcelable records the class name before the device fields, so a null device is
        // allowed and the reader must use the matching readParcelable.
        dest.writeParcelable(this.mDeviceInfo, flags);
    }

    protected LoginDetail(Parcel in) {
        this.mLastActiveTime = in.readLong();
        this.mLoginTime = in.readLong();
        this.mLoginAddr = in.readString();
        // The class loader of LoginedDeviceInfo lets readParcelable resolve the written class name
        // and find its CREATOR.
        this.mDeviceInfo = in.readParcelable(LoginedDeviceInfo.class.getClassLoader());
    }

    /**
     * Android uses this field to rebuild instances from a Parcel.
     */
    public static final Creator<LoginDetail> CREATOR = new Creator<LoginDetail>() {
        @Override
        public LoginDetail createFromParcel(Parcel source) {
            return new LoginDetail(source);
        }

        @Override
        public LoginDetail[] newArray(int size) {
            return new LoginDetail[size];
        }
    };
}
