/*
 * Holds one record of the current user being mentioned: a message id and a sender uid, mapped by
 * Gson to the JSON keys msg_id and sender_uid.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.google.gson.annotations.SerializedName;

/**
 * 被@信息
 */
public final class AtMeInfo {
    public static final String KEY_MSG_ID = "msg_id";
    public static final String KEY_SENDER_ID = "sender_uid";

    /** 消息id */
    @SerializedName(KEY_MSG_ID)
    private long mMessageId;
    /** 发送者uri */
    @SerializedName(KEY_SENDER_ID)
    private String mSenderUid;

    public long getMessageId() {
        return mMessageId;
    }

    public void setMessageId(long messageId) {
        this.mMessageId = messageId;
    }

    public String getSenderUid() {
        return mSenderUid;
    }

    public void setSenderUid(String senderUid) {
        this.mSenderUid = senderUid;
    }

    /**
     * Equality compares only the message id, so two records for the same message with different
     * senders count as equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AtMeInfo
               && (((AtMeInfo) o).mMessageId == mMessageId);
    }

    /**
     * The cast keeps only the low 32 bits of the long id, which still agrees with equals because
     * equal ids give equal hashes.
     */
    @Override
    public int hashCode() {
        return (int)mMessageId;
    }

    @Override
    public String toString() {
        return "[AtMeInfo:msgId=" + mMessageId
                + ",sender=" + mSenderUid + "]";
    }
}
