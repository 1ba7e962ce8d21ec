package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.im.transportlayer.aidl.instream.LoginDetail;

/**
 * One place where the user is logged in: the login point, its platform and its details.
 */
public class LoginDetailItem implements Parcelable {
    private long mPointId;
    private int mPlatform;
    private LoginDetail mLoginDetail;

    public LoginDetailItem() {
    }

    public long getPointId() {
        return mPointId;
    }

    public void setPointId(long pointId) {
        mPointId = pointId;
    }

    public int getPlatform() {
        return mPlatform;
    }

    public void setPlatform(int platform) {
        mPlatform = platform;
    }

    public LoginDetail getLoginDetail() {
        return mLoginDetail;
    }

    public void setLoginDetail(LoginDetail loginDetail) {
        mLoginDetail = loginDetail;
    }

    @Override
    public String toString() {
        return "LoginDetailItem{" + mPointId + ", " + mPlatform + ", " + mLoginDetail + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mPointId);
        dest.writeInt(this.mPlatform);
        dest.writeParcelable(this.mLoginDetail, flags);
    }

    protected LoginDetailItem(Parcel in) {
        this.mPointId = in.readLong();
        this.mPlatform = in.readInt();
        this.mLoginDetail = in.readParcelable(LoginDetail.class.getClassLoader());
    }

    public static final Creator<LoginDetailItem> CREATOR = new Creator<LoginDetailItem>() {
        @Override
        public LoginDetailItem createFromParcel(Parcel source) {
            return new LoginDetailItem(source);
        }

        @Override
        public LoginDetailItem[] newArray(int size) {
            return new LoginDetailItem[size];
        }
    };
}
