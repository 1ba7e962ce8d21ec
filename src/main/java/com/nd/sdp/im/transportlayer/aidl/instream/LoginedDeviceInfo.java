/*
 * Holds the details of the device behind a login: name, network type, client version and two int
 * flags. Gson fills them from the device_name, network_type, version, encrypt and isagent keys,
 * and the object is sent across processes as a Parcelable, including when nested inside
 * LoginDetail.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 登录设备信息详情
 */

public class LoginedDeviceInfo implements Parcelable {

    /**
     * 设备名称
     */
    @SerializedName("device_name")
    private String mDeviceName;

    /**
     * 网络类型
     */
    @SerializedName("network_type")
    private String mNetworkType;

    /**
     * 客户端版本信息
     */
    @SerializedName("version")
    private String mVersion;

    /**
     * 是否加密
     */
    @SerializedName("encrypt")
    private int mEncrypt;

    /**
     * 是否agent
     */
    @SerializedName("isagent")
    private int mIsAgent;

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public String getNetworkType() {
        return mNetworkType;
    }

    public void setNetworkType(String mNetworkType) {
        this.mNetworkType = mNetworkType;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public int getEncrypt() {
        return mEncrypt;
    }

    public void setEncrypt(int mEncrypt) {
        this.mEncrypt = mEncrypt;
    }

    public int getIsAgent() {
        return mIsAgent;
    }

    public void setIsAgent(int mIsAgent) {
        this.mIsAgent = mIsAgent;
    }

    /**
     * Leaves the strings null and the two flags zero until setters or Gson fill them.
     */
    public LoginedDeviceInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three strings then two ints; the Parcel constructor must read them in this exact order,
     * since a Parcel holds no field names and a swap would silently exchange values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDeviceName);
        dest.writeString(this.mNetworkType);
        dest.writeString(this.mVersion);
        dest.writeInt(this.mEncrypt);
        dest.writeInt(this.mIsAgent);
    }

    /**
     * Reads the values back in writeToParcel's order; strings that were written as null stay null.
     */
    protected LoginedDeviceInfo(Parcel in) {
        this.mDeviceName = in.readString();
        this.mNetworkType = in.readString();
        this.mVersion = in.readString();
        this.mEncrypt = in.readInt();
        this.mIsAgent = in.readInt();
    }

    /**
     * When this object is nested, readParcelable in LoginDetail reaches this field through the
     * class name that writeParcelable wrote.
     */
    public static final Creator<LoginedDeviceInfo> CREATOR = new Creator<LoginedDeviceInfo>() {
        @Override
        public LoginedDeviceInfo createFromParcel(Parcel source) {
            return new LoginedDeviceInfo(source);
        }

        @Override
        public LoginedDeviceInfo[] newArray(int size) {
            return new LoginedDeviceInfo[size];
        }
    };
}
