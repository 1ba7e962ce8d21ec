/*
 * Pairs a conversation id with the uid of the other party so both can be passed between processes
 * as a Parcelable; it carries no JSON annotations.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对端信息，包括会话id和uid
 */
public class PartnerInfo implements Parcelable{
    private String mConvId;
    private String mUid;

    /**
     * Stores both values as given, nulls included.
     */
    public PartnerInfo(String mConvId, String mUid) {
        this.mConvId = mConvId;
        this.mUid = mUid;
    }

    public String getConvId() {
        return mConvId;
    }

    public void setConvId(String mConvId) {
        this.mConvId = mConvId;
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
     * Conversation id first, then uid; the Parcel constructor reads them in the same order, so
     * changing either side alone would exchange the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mConvId);
        dest.writeString(this.mUid);
    }

    protected PartnerInfo(Parcel in) {
        this.mConvId = in.readString();
        this.mUid = in.readString();
    }

    /**
     * Quotes both values for logging, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "PartnerInfo{" +
                "mConvId='" + mConvId + '\'' +
                ", mUid='" + mUid + '\'' +
                '}';
    }

    public static final Creator<PartnerInfo> CREATOR = new Creator<PartnerInfo>() {
        @Override
        public PartnerInfo createFromParcel(Parcel source) {
            return new PartnerInfo(source);
        }

        @Override
        public PartnerInfo[] newArray(int size) {
            return new PartnerInfo[size];
        }
    };
}
