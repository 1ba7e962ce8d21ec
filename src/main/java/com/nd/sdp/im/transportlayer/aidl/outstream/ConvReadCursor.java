package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How far a conversation has been read: the last read message id and when.
 */
public class ConvReadCursor implements Parcelable {
    public String conversationId;
    public long lastReadMsgId;
    public long time;

    public ConvReadCursor() {
    }

    public ConvReadCursor(String conversationId, long lastReadMsgId, long time) {
        this.conversationId = conversationId;
        this.lastReadMsgId = lastReadMsgId;
        this.time = time;
    }

    @Override
    public String toString() {
        return "ConvReadCursor{" + conversationId + ", " + lastReadMsgId + ", " + time + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        dest.writeLong(this.lastReadMsgId);
        dest.writeLong(this.time);
    }

    protected ConvReadCursor(Parcel in) {
        this.conversationId = in.readString();
        this.lastReadMsgId = in.readLong();
        this.time = in.readLong();
    }

    public static final Creator<ConvReadCursor> CREATOR = new Creator<ConvReadCursor>() {
        @Override
        public ConvReadCursor createFromParcel(Parcel source) {
            return new ConvReadCursor(source);
        }

        @Override
        public ConvReadCursor[] newArray(int size) {
            return new ConvReadCursor[size];
        }
    };
}
