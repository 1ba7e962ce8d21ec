/*
 * Holds one instant message's transport values and moves them between processes. The copy
 * constructor fills it from any IMessage, writeToParcel and the Parcel constructor carry all
 * twenty fields across Binder, and the @Expose/@SerializedName annotations map eighteen of them to
 * JSON keys for Gson. addExtraMsg grows mExtraMsg as a JSON object string, one key at a time, and
 * setTypeInfo records two type numbers that have no JSON name. Apart from the resend count, the
 * type numbers, the receiver list and the extra text, values are only set at construction.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSdpMessage implements IMessage, Parcelable {

    @Expose
    @SerializedName("send_content")
    private String strSendContent = "";

    @Expose
    @SerializedName("msg_id")
    private long lMsgId = 0;

    @Expose
    @SerializedName("time")
    private long lTime = 0;

    @Expose
    @SerializedName("conv_id")
    private String strConvId = "";

    @Expose
    @SerializedName("seq")
    private int nSeq = 0;

    @Expose
    @SerializedName("inbox_msg_id")
    private long lInboxMsgId = 0;

    @Expose
    @SerializedName("resend")
    private int nResend = 0;

    @Expose
    @SerializedName("qos_flag")
    private int nQosFlag = 0;

    @Expose
    @SerializedName("local_msg_id")
    private String strLocalMsgID = "";

    @Expose
    @SerializedName("content_type")
    private String strContentType = "";

    @Expose
    @SerializedName("need_feedback")
    private boolean bNeedFeedback = false;

    @Expose
    @SerializedName("msg_seq")
    private long lMsgSeq = 0;

    @Expose
    @SerializedName("flag")
    private int nFlag = 0;

    @Expose
    @SerializedName("conv_type")
    private int mConversationType = 0;

    @Expose
    @SerializedName("extra")
    private String mExtraMsg = "";

    @Expose
    @SerializedName("exactReceivers")
    private List<String> privateReceivers = new ArrayList<>();

    @Expose
    @SerializedName("attrs")
    private String attrs = "";

    @Expose
    @SerializedName("pushContent")
    private String pushContent = "";

    private int nMessageType = 0;

    private int nConcreteMsgType = 0;

    /**
     * Reads values through msg's getters; a null msg is rejected with IllegalArgumentException
     * before any field is assigned, and fields it does not assign keep their initializers.
     */
    public BaseSdpMessage(IMessage msg) {
        if (msg == null) {
            throw new IllegalArgumentException("null message");
        }

        strSendContent = msg.getSendContent();
        lMsgId = msg.getMsgId();
        lTime = msg.getTime();
        strConvId = msg.getConversationId();
        nSeq = msg.getSeq();
        lInboxMsgId = msg.getInboxMsgId();
        nResend = msg.getResend();
        nQosFlag = msg.getQosFlag();
        strLocalMsgID = msg.getLocalMsgID();
        strContentType = msg.getContentType();
        bNeedFeedback = msg.isNeedFeedback();
        lMsgSeq = msg.getMsgSeq();
        nFlag = msg.getFlag();
        mConversationType = msg.getConversationType();
        // Stores the list object the getter returns, not a copy of it.
        privateReceivers = msg.getPrivateReceivers();
        pushContent = msg.getPushContent();
    }

    /**
     * Every field keeps its initializer: empty strings, zeros, false and an empty ArrayList.
     */
    public BaseSdpMessage(){

    }

    /**
     * 允许后续添加消息的一些额外信息
     */
    public void addExtraMsg(String name, String content) {
        // Does nothing when name or content is null; otherwise it parses the current text, puts
        // the key and writes the object back, so a repeated name overwrites its value: starting
        // from empty, ("a","1") then ("a","2") leaves {"a":"2"}.
        if (name != null && content != null) {
            try {
                JSONObject jsonObject;
                // TextUtils.isEmpty covers both null, which the Parcel constructor can produce,
                // and the empty initial value, and either starts a fresh object.
                if (TextUtils.isEmpty(mExtraMsg)) {
                    jsonObject = new JSONObject();
                } else {
                    jsonObject = new JSONObject(mExtraMsg);
                }
                jsonObject.put(name, content);
                mExtraMsg = jsonObject.toString();
            } catch (JSONException e) {
                // If mExtraMsg is not valid JSON object text, the exception is printed and
                // mExtraMsg stays unchanged.
                e.printStackTrace();
            }
        }
    }

    public String getExtraMsg(){
        return mExtraMsg;
    }
    /**
     * messageType goes through setOperationType into nMessageType, which getMessageType returns.
     */
    public void setTypeInfo(int messageType, int concreteMsgType){
        setOperationType(messageType);
        setConcreteMsgType(concreteMsgType);
    }

    @Override
    public String getSendContent() {
        return strSendContent;
    }

    @Override
    public long getMsgId() {
        return lMsgId;
    }

    @Override
    public long getTime() {
        return lTime;
    }

    @Override
    public String getConversationId() {
        return strConvId;
    }

    @Override
    public int getSeq() {
        return nSeq;
    }

    @Override
    public long getInboxMsgId() {
        return lInboxMsgId;
    }

    @Override
    public int getResend() {
        return nResend;
    }

    @Override
    public void setResendAndSave(int resend) {
        this.nResend = resend;
    }

    @Override
    public int getQosFlag() {
        return nQosFlag;
    }

    @Override
    public String getLocalMsgID() {
        return strLocalMsgID;
    }

    @Override
    public String getContentType() {
        return strContentType;
    }

    @Override
    public boolean isNeedFeedback() {
        return bNeedFeedback;
    }

    @Override
    public long getMsgSeq() {
        return lMsgSeq;
    }

    @Override
    public int getConversationType() {
        return mConversationType;
    }

    @Override
    public int getFlag() {
        return nFlag;
    }

    public void setPrivateReceivers(List<String> privateReceivers) {
        this.privateReceivers = privateReceivers;
    }

    @Override
    public List<String> getPrivateReceivers() {
        return this.privateReceivers;
    }

    @Override
    public String getAttrs() {
        return this.attrs;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    public int getMessageType() {return nMessageType;}

    public void setOperationType(int nOperationType) {this.nMessageType = nOperationType;}

    public int getConcreteMsgType() {return nConcreteMsgType;}

    public void setConcreteMsgType(int nConcreteMsgType) {this.nConcreteMsgType = nConcreteMsgType;}

    /**
     * Lists a subset of fields for logging; the seq label prints lMsgSeq and the send content is
     * left out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("msgid:").append(lMsgId)
                .append(" time:").append(lTime)
                .append(" seq:").append(lMsgSeq)
                .append(" convid:").append(strConvId)
                .append(" inboxid:").append(lInboxMsgId)
                .append(" localmsgid:").append(strLocalMsgID)
                .append(" contenttype:").append(strContentType)
                .append(" extra:").append(mExtraMsg)
                .append(" pushContent:").append(pushContent);
        return builder.toString();
    }

    /**
     * Removes only CRLF pairs, so "a\r\nb" becomes "ab" while a lone \n or \r stays;
     * strSendContent must be non-null here.
     */
    public String getSingleLineContent() {
        return strSendContent.replace("\r\n", "");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one;
     * adding or moving a field needs the same change in both, or every later value is read from
     * the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.strSendContent);
        dest.writeLong(this.lMsgId);
        dest.writeLong(this.lTime);
        dest.writeString(this.strConvId);
        dest.writeInt(this.nSeq);
        dest.writeLong(this.lInboxMsgId);
        dest.writeInt(this.nResend);
        dest.writeInt(this.nQosFlag);
        dest.writeString(this.strLocalMsgID);
        dest.writeString(this.strContentType);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.bNeedFeedback ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lMsgSeq);
        dest.writeInt(this.nFlag);
        dest.writeInt(this.mConversationType);
        dest.writeString(this.mExtraMsg);
        // A null list is written as null and createStringArrayList returns null for it; otherwise
        // the reader gets a new ArrayList.
        dest.writeStringList(this.privateReceivers);
        dest.writeString(this.attrs);
        dest.writeString(this.pushContent);
        dest.writeInt(this.nMessageType);
        dest.writeInt(this.nConcreteMsgType);
    }

    /**
     * Strings written as null come back as null here rather than as the empty initializers.
     */
    protected BaseSdpMessage(Parcel in) {
        this.strSendContent = in.readString();
        this.lMsgId = in.readLong();
        this.lTime = in.readLong();
        this.strConvId = in.readString();
        this.nSeq = in.readInt();
        this.lInboxMsgId = in.readLong();
        this.nResend = in.readInt();
        this.nQosFlag = in.readInt();
        this.strLocalMsgID = in.readString();
        this.strContentType = in.readString();
        this.bNeedFeedback = in.readByte() != 0;
        this.lMsgSeq = in.readLong();
        this.nFlag = in.readInt();
        this.mConversationType = in.readInt();
        this.mExtraMsg = in.readString();
        this.privateReceivers = in.createStringArrayList();
        this.attrs = in.readString();
        this.pushContent = in.readString();
        this.nMessageType = in.readInt();
        this.nConcreteMsgType = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel, such as when a
     * message crosses an AIDL call; newArray returns an array of nulls of the given size.
     */
    public static final Creator<BaseSdpMessage> CREATOR = new Creator<BaseSdpMessage>() {
        @Override
        public BaseSdpMessage createFromParcel(Parcel source) {
            return new BaseSdpMessage(source);
        }

        @Override
        public BaseSdpMessage[] newArray(int size) {
            return new BaseSdpMessage[size];
        }
    };
}
