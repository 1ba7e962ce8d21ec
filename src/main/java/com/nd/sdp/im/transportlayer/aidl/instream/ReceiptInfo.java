/*
 * Wraps a single uid so it can be sent between processes as a Parcelable.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiptInfo implements Parcelable {
    private String mUid;

    public ReceiptInfo(String mUid) {
        this.mUid = mUid;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String mUid) {
        this.mUid = mUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the uid is written, and the Parcel constructor reads that single string back, null
     * included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUid);
    }

    protected ReceiptInfo(Parcel in) {
        this.mUid = in.readString();
    }

    /**
     * Android uses this field to rebuild instances from a Parcel.
     */
    public static final Creator<ReceiptInfo> CREATOR = new Creator<ReceiptInfo>() {
        @Override
        public ReceiptInfo createFromParcel(Parcel source) {
            return new ReceiptInfo(source);
        }

        @Override
        public ReceiptInfo[] newArray(int size) {
            return new ReceiptInfo[size];
        }
    };
}
