package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.im.transportlayer.aidl.instream.IArriveMessage;

/**
 * A message that the server delivered (pushed, or pulled from the inbox), handed to the client
 * process.
 */
public class SDPArriveMessage implements IArriveMessage, Parcelable {
    private String conversationId;
    private int convType;
    private String content;
    private String senderUri;
    private long msgId;
    private long time;
    private long inboxMsgId;
    private boolean read;
    private boolean needAck;
    private boolean listen;
    private boolean recall;
    private int platformType;
    private long msgSeq;
    private int qosFlag;
    private int flag;
    private String attrs;
    private long ownerUid;
    private String localMsgID;
    private String extraMsg;

    public SDPArriveMessage() {
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getSenderUri() {
        return senderUri;
    }

    public void setSenderUri(String senderUri) {
        this.senderUri = senderUri;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public long getInboxMsgId() {
        return inboxMsgId;
    }

    public void setInboxMsgId(long inboxMsgId) {
        this.inboxMsgId = inboxMsgId;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isNeedAck() {
        return needAck;
    }

    public void setNeedAck(boolean needAck) {
        this.needAck = needAck;
    }

    @Override
    public boolean isListen() {
        return listen;
    }

    public void setListen(boolean listen) {
        this.listen = listen;
    }

    @Override
    public boolean isRecall() {
        return recall;
    }

    public void setRecall(boolean recall) {
        this.recall = recall;
    }

    @Override
    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    @Override
    public long getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    @Override
    public int getQosFlag() {
        return qosFlag;
    }

    public void setQosFlag(int qosFlag) {
        this.qosFlag = qosFlag;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    @Override
    public long getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    public String getLocalMsgID() {
        return localMsgID;
    }

    public void setLocalMsgID(String localMsgID) {
        this.localMsgID = localMsgID;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    @Override
    public String toString() {
        return "SDPArriveMessage{convId=" + conversationId + ", msgId=" + msgId + ", inboxMsgId=" + inboxMsgId
                + ", sender=" + senderUri + ", time=" + time + ", flag=" + flag + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        dest.writeInt(this.convType);
        dest.writeString(this.content);
        dest.writeString(this.senderUri);
        dest.writeLong(this.msgId);
        dest.writeLong(this.time);
        dest.writeLong(this.inboxMsgId);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needAck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.listen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recall ? (byte) 1 : (byte) 0);
        dest.writeInt(this.platformType);
        dest.writeLong(this.msgSeq);
        dest.writeInt(this.qosFlag);
        dest.writeInt(this.flag);
        dest.writeString(this.attrs);
        dest.writeLong(this.ownerUid);
        dest.writeString(this.localMsgID);
        dest.writeString(this.extraMsg);
    }

    protected SDPArriveMessage(Parcel in) {
        this.conversationId = in.readString();
        this.convType = in.readInt();
        this.content = in.readString();
        this.senderUri = in.readString();
        this.msgId = in.readLong();
        this.time = in.readLong();
        this.inboxMsgId = in.readLong();
        this.read = in.readByte() != 0;
        this.needAck = in.readByte() != 0;
        this.listen = in.readByte() != 0;
        this.recall = in.readByte() != 0;
        this.platformType = in.readInt();
        this.msgSeq = in.readLong();
        this.qosFlag = in.readInt();
        this.flag = in.readInt();
        this.attrs = in.readString();
        this.ownerUid = in.readLong();
        this.localMsgID = in.readString();
        this.extraMsg = in.readString();
    }

    public static final Creator<SDPArriveMessage> CREATOR = new Creator<SDPArriveMessage>() {
        @Override
        public SDPArriveMessage createFromParcel(Parcel source) {
            return new SDPArriveMessage(source);
        }

        @Override
        public SDPArriveMessage[] newArray(int size) {
            return new SDPArriveMessage[size];
        }
    };
}
