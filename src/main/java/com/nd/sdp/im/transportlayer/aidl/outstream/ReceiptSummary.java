package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many members have not yet read a message.
 */
public class ReceiptSummary implements Parcelable {
    private long mConvMsgId;
    private int mUnreadNum;

    public ReceiptSummary(long convMsgId, int unreadNum) {
        mConvMsgId = convMsgId;
        mUnreadNum = unreadNum;
    }

    public long getConvMsgId() {
        return mConvMsgId;
    }

    public int getUnreadNum() {
        return mUnreadNum;
    }

    @Override
    public String toString() {
        return "ReceiptSummary{" + mConvMsgId + ", " + mUnreadNum + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mConvMsgId);
        dest.writeInt(this.mUnreadNum);
    }

    protected ReceiptSummary(Parcel in) {
        this.mConvMsgId = in.readLong();
        this.mUnreadNum = in.readInt();
    }

    public static final Creator<ReceiptSummary> CREATOR = new Creator<ReceiptSummary>() {
        @Override
        public ReceiptSummary createFromParcel(Parcel source) {
            return new ReceiptSummary(source);
        }

        @Override
        public ReceiptSummary[] newArray(int size) {
            return new ReceiptSummary[size];
        }
    };
}
