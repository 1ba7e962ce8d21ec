package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The client that logs in: the Android version and device model, read where it is made.
 */
public class ClientInfo implements Parcelable {
    private String mOsVersion;
    private String mDeviceModel;

    public ClientInfo() {
        mOsVersion = android.os.Build.VERSION.RELEASE;
        mDeviceModel = android.os.Build.MODEL;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mOsVersion);
        dest.writeString(this.mDeviceModel);
    }

    protected ClientInfo(Parcel in) {
        this.mOsVersion = in.readString();
        this.mDeviceModel = in.readString();
    }

    public static final Creator<ClientInfo> CREATOR = new Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel source) {
            return new ClientInfo(source);
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };
}
