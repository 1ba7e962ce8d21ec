package com.nd.sdp.im.transportlayer.aidl.instream.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user that the transport process logs in as: the uc auth data, the login info JSON and the uid.
 */
public class AuthInfo implements Parcelable {
    private String mLoginAuth;
    private String mLoginInfo;
    private String mUniqueId;

    public AuthInfo(String loginAuth, String loginInfo, String uniqueId) {
        mLoginAuth = loginAuth;
        mLoginInfo = loginInfo;
        mUniqueId = uniqueId;
    }

    public String getLoginAuth() {
        return mLoginAuth;
    }

    public String getLoginInfo() {
        return mLoginInfo;
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mLoginAuth);
        dest.writeString(this.mLoginInfo);
        dest.writeString(this.mUniqueId);
    }

    protected AuthInfo(Parcel in) {
        this.mLoginAuth = in.readString();
        this.mLoginInfo = in.readString();
        this.mUniqueId = in.readString();
    }

    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel source) {
            return new AuthInfo(source);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };
}
