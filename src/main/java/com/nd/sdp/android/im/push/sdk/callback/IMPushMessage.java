/*
 * Carries one push message between Android components as an immutable Parcelable value.
 * writeToParcel writes the fields in a fixed order, then the extras count, then each key followed
 * by its value. The Parcel constructor reads them back in exactly that order, and CREATOR uses it
 * to rebuild instances. Either public constructor builds a message directly; the seven-argument
 * one sets topic to an empty string.
 */
package com.nd.sdp.android.im.push.sdk.callback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class IMPushMessage implements Parcelable {

    /**
     * 应用ID
     */
    public final String appId;
    /**
     * 消息类型
     */
    public final int messageType;
    /**
     * 消息内容类型
     */
    public final String contentType;
    /**
     * 消息文本
     */
    public final String content;
    /**
     * 消息 id
     */
    public final long messageId;
    /**
     * 消息时间
     */
    public final long messageTime;

    /**
     * 扩展字段
     */
    public final Map<String, String> extraData;

    /**
     * Topic 标记
     */
    public final String topic;
    /**
     * IMPushMessage
     *
     * @param appId       应用ID
     * @param msgType     消息类型
     * @param contentType 消息内容类型
     * @param body        消息文本
     * @param messageId   消息 id
     * @param messageTime 消息时间
     * @param topic       Topic 标记
     * @param extraData   扩展字段
     */
    public IMPushMessage(String appId,
                         int msgType,
                         String contentType,
                         String body,
                         long messageId,
                         long messageTime,
                         String topic,
                         Map<String, String> extraData) {
        this.appId = appId;
        this.messageType = msgType;
        this.contentType = contentType;
        this.content = body;
        this.messageId = messageId;
        this.messageTime = messageTime;
        this.extraData = extraData;
        this.topic = topic;
    }

    public IMPushMessage(String appId,
                         int msgType,
                         String contentType,
                         String body,
                         long messageId,
                         long messageTime,
                         Map<String, String> extraData) {
        this.appId = appId;
        this.messageType = msgType;
        this.contentType = contentType;
        this.content = body;
        this.messageId = messageId;
        this.topic = "";
        this.messageTime = messageTime;
        this.extraData = extraData;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; adding, removing or
        // reordering a field on one side only misaligns every value read after it.
        dest.writeString(this.appId);
        dest.writeInt(this.messageType);
        dest.writeString(this.contentType);
        dest.writeString(this.content);
        dest.writeLong(this.messageId);
        dest.writeLong(this.messageTime);
        dest.writeString(topic);
        // Extras are written as a count followed by alternating keys and values; for example
        // {"k":"v"} writes 1, "k", "v".
        dest.writeInt(this.extraData.size());
        for (Map.Entry<String, String> entry : this.extraData.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected IMPushMessage(Parcel in) {
        this.appId = in.readString();
        this.messageType = in.readInt();
        this.contentType = in.readString();
        this.content = in.readString();
        this.messageId = in.readLong();
        this.messageTime = in.readLong();
        this.topic = in.readString();
        // The count written by writeToParcel says how many key-value pairs follow; a count of 0
        // yields an empty map rather than null.
        int extraDataSize = in.readInt();
        // Whatever Map type was written, the rebuilt copy is a HashMap.
        this.extraData = new HashMap<>(extraDataSize);
        for (int i = 0; i < extraDataSize; i++) {
            // The first readString is the key and the second the value, because Java evaluates
            // arguments left to right, which matches the write order.
            this.extraData.put(in.readString(), in.readString());
        }
    }

    /**
     * Android uses this CREATOR to unparcel single instances and arrays of them.
     */
    public static final Creator<IMPushMessage> CREATOR = new Creator<IMPushMessage>() {
        @Override
        public IMPushMessage createFromParcel(Parcel source) {
            return new IMPushMessage(source);
        }

        @Override
        public IMPushMessage[] newArray(int size) {
            return new IMPushMessage[size];
        }
    };

    @Override
    public String toString() {
        // Includes the content and all extras, so log output shows the full message body.
        return "IMPushMessage{" +
                "appId='" + appId + '\'' +
                ", messageType=" + messageType +
                ", contentType='" + contentType + '\'' +
                ", content='" + content + '\'' +
                ", messageId=" + messageId +
                ", messageTime=" + messageTime +
                ", topic='" + topic + '\'' +
                ", extraData=" + extraData +
                '}';
    }
}
