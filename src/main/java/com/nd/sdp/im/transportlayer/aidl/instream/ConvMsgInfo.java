/*
 * Pairs a conversation message id with its sender's uid so the pair can cross process boundaries
 * as a Parcelable and map to the JSON keys conv_msg_id and sender_uid under Gson.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConvMsgInfo implements Parcelable {
    @Expose
    @SerializedName("conv_msg_id")
    private long mConvMsgId;
    @Expose
    @SerializedName("sender_uid")
    private String mSenderUid;

    /**
     * Both values are stored as given; a null sender uid is kept and later parcels as null.
     */
    public ConvMsgInfo(long mConvMsgId, String mSenderUid) {
        this.mConvMsgId = mConvMsgId;
        this.mSenderUid = mSenderUid;
    }

    public long getConvMsgId() {
        return mConvMsgId;
    }

    public void setConvMsgId(long mConvMsgId) {
        this.mConvMsgId = mConvMsgId;
    }

    public String getSenderUid() {
        return mSenderUid;
    }

    public void setSenderUid(String mSenderUid) {
        this.mSenderUid = mSenderUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The long is written before the string, and the Parcel constructor must read them in that
     * same order because a Parcel holds no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mConvMsgId);
        dest.writeString(this.mSenderUid);
    }

    protected ConvMsgInfo(Parcel in) {
        this.mConvMsgId = in.readLong();
        this.mSenderUid = in.readString();
    }

    @Override
    public String toString() {
        return "ConvMsgInfo{" +
                "mConvMsgId=" + mConvMsgId +
                ", mSenderUid='" + mSenderUid + '\'' +
                '}';
    }

    /**
     * Android uses this field to recreate instances read from a Parcel.
     */
    public static final Creator<ConvMsgInfo> CREATOR = new Creator<ConvMsgInfo>() {
        @Override
        public ConvMsgInfo createFromParcel(Parcel source) {
            return new ConvMsgInfo(source);
        }

        @Override
        public ConvMsgInfo[] newArray(int size) {
            return new ConvMsgInfo[size];
        }
    };
}
