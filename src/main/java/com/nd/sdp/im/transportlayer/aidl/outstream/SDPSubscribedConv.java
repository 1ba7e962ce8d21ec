package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A large-group conversation the user subscribes to, with its offline messages and read cursor.
 */
public class SDPSubscribedConv implements Parcelable {
    private String mConvId;
    private int mConvType;
    private List<SDPConvMessage> mMsgList = new ArrayList<>();
    private long mReadCursor;

    public SDPSubscribedConv() {
    }

    public String getConvId() {
        return mConvId;
    }

    public SDPSubscribedConv setConvId(String convId) {
        mConvId = convId;
        return this;
    }

    public int getConvType() {
        return mConvType;
    }

    public SDPSubscribedConv setConvType(int convType) {
        mConvType = convType;
        return this;
    }

    public List<SDPConvMessage> getMsgList() {
        return mMsgList;
    }

    public SDPSubscribedConv setMsgList(List<SDPConvMessage> msgList) {
        mMsgList = msgList;
        return this;
    }

    public long getReadCursor() {
        return mReadCursor;
    }

    public SDPSubscribedConv setReadCursor(long readCursor) {
        mReadCursor = readCursor;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mConvId);
        dest.writeInt(this.mConvType);
        dest.writeTypedList(this.mMsgList);
        dest.writeLong(this.mReadCursor);
    }

    protected SDPSubscribedConv(Parcel in) {
        this.mConvId = in.readString();
        this.mConvType = in.readInt();
        this.mMsgList = in.createTypedArrayList(SDPConvMessage.CREATOR);
        this.mReadCursor = in.readLong();
    }

    public static final Creator<SDPSubscribedConv> CREATOR = new Creator<SDPSubscribedConv>() {
        @Override
        public SDPSubscribedConv createFromParcel(Parcel source) {
            return new SDPSubscribedConv(source);
        }

        @Override
        public SDPSubscribedConv[] newArray(int size) {
            return new SDPSubscribedConv[size];
        }
    };
}
