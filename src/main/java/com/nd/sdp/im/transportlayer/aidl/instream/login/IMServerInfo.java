package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address of the IM server to connect to.
 */
public class IMServerInfo implements Parcelable {
    private String mServerUrl;
    private int mPort;

    public IMServerInfo(String serverUrl, int port) {
        mServerUrl = serverUrl;
        mPort = port;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public int getPort() {
        return mPort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mServerUrl);
        dest.writeInt(this.mPort);
    }

    protected IMServerInfo(Parcel in) {
        this.mServerUrl = in.readString();
        this.mPort = in.readInt();
    }

    public static final Creator<IMServerInfo> CREATOR = new Creator<IMServerInfo>() {
        @Override
        public IMServerInfo createFromParcel(Parcel source) {
            return new IMServerInfo(source);
        }

        @Override
        public IMServerInfo[] newArray(int size) {
            return new IMServerInfo[size];
        }
    };
}
