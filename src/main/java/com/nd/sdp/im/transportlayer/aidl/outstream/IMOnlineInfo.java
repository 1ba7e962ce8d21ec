package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's online state: the platforms the user is on and whether iOS push is on.
 */
public class IMOnlineInfo implements Parcelable {
    public String uid;
    public int[] platforms;
    public boolean isIOsPushing;

    public IMOnlineInfo() {
    }

    @Override
    public String toString() {
        return "IMOnlineInfo{" + uid + ", " + java.util.Arrays.toString(platforms) + ", " + isIOsPushing + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeIntArray(this.platforms);
        dest.writeByte(this.isIOsPushing ? (byte) 1 : (byte) 0);
    }

    protected IMOnlineInfo(Parcel in) {
        this.uid = in.readString();
        this.platforms = in.createIntArray();
        this.isIOsPushing = in.readByte() != 0;
    }

    public static final Creator<IMOnlineInfo> CREATOR = new Creator<IMOnlineInfo>() {
        @Override
        public IMOnlineInfo createFromParcel(Parcel source) {
            return new IMOnlineInfo(source);
        }

        @Override
        public IMOnlineInfo[] newArray(int size) {
            return new IMOnlineInfo[size];
        }
    };
}
