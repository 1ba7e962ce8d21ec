package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored message of a conversation as the server returns it (history, large-group batches).
 */
public class SDPConvMessage implements Parcelable {
    private String mSendUid;
    private long mConvMsgID;
    private long mMsgTime;
    private String mContent;
    private boolean mRecall;
    private int mFlag;
    private String mAttrs;
    private int mQosFlag;
    private int mPlatformType;
    private String mLocalMsgID;
    private String mExtraMsg;

    public SDPConvMessage(String sendUid, long convMsgID, long msgTime, String content, boolean recall, int flag,
                          String attrs) {
        mSendUid = sendUid;
        mConvMsgID = convMsgID;
        mMsgTime = msgTime;
        mContent = content;
        mRecall = recall;
        mFlag = flag;
        mAttrs = attrs;
    }

    public String getSendUid() {
        return mSendUid;
    }

    public long getConvMsgID() {
        return mConvMsgID;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public String getContent() {
        return mContent;
    }

    public boolean isRecall() {
        return mRecall;
    }

    public int getFlag() {
        return mFlag;
    }

    public String getAttrs() {
        return mAttrs;
    }

    public int getQosFlag() {
        return mQosFlag;
    }

    public void setQosFlag(int qosFlag) {
        mQosFlag = qosFlag;
    }

    public int getPlatformType() {
        return mPlatformType;
    }

    public void setPlatformType(int platformType) {
        mPlatformType = platformType;
    }

    public String getLocalMsgID() {
        return mLocalMsgID;
    }

    public void setLocalMsgID(String localMsgID) {
        mLocalMsgID = localMsgID;
    }

    public String getExtraMsg() {
        return mExtraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        mExtraMsg = extraMsg;
    }

    @Override
    public String toString() {
        return "SDPConvMessage{msgId=" + mConvMsgID + ", sender=" + mSendUid + ", time=" + mMsgTime + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSendUid);
        dest.writeLong(this.mConvMsgID);
        dest.writeLong(this.mMsgTime);
        dest.writeString(this.mContent);
        dest.writeByte(this.mRecall ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mFlag);
        dest.writeString(this.mAttrs);
        dest.writeInt(this.mQosFlag);
        dest.writeInt(this.mPlatformType);
        dest.writeString(this.mLocalMsgID);
        dest.writeString(this.mExtraMsg);
    }

    protected SDPConvMessage(Parcel in) {
        this.mSendUid = in.readString();
        this.mConvMsgID = in.readLong();
        this.mMsgTime = in.readLong();
        this.mContent = in.readString();
        this.mRecall = in.readByte() != 0;
        this.mFlag = in.readInt();
        this.mAttrs = in.readString();
        this.mQosFlag = in.readInt();
        this.mPlatformType = in.readInt();
        this.mLocalMsgID = in.readString();
        this.mExtraMsg = in.readString();
    }

    public static final Creator<SDPConvMessage> CREATOR = new Creator<SDPConvMessage>() {
        @Override
        public SDPConvMessage createFromParcel(Parcel source) {
            return new SDPConvMessage(source);
        }

        @Override
        public SDPConvMessage[] newArray(int size) {
            return new SDPConvMessage[size];
        }
    };
}
