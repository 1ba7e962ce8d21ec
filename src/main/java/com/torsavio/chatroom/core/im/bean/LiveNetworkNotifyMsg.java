/*
 * Network-status notification message whose command is fixed to LIVE_ANCHOR_NETWORK_STATUS. It
 * carries a sequence number and a status body. It maps to JSON through Jackson, ignoring unknown
 * keys, and can be written to and rebuilt from a Parcel.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNetworkNotifyMsg extends BaseLiveCustomMessage {

    public static final String CMD = "LIVE_ANCHOR_NETWORK_STATUS";

    /**
     * Stays 0 unless set or present in the JSON.
     */
    @JsonProperty("seqno")
    private long seqno;
    /**
     * This initializer runs in every constructor, including the Parcel one, so each construction
     * builds a body that stamps the current user's id as sender; the Parcel constructor then
     * replaces it.
     */
    @JsonProperty("message")
    private LiveNetworkNotifyMsgBody message = new LiveNetworkNotifyMsgBody();

    public LiveNetworkNotifyMsg() {
        super();
        this.cmd = CMD;
    }

    public long getSeqno() {
        return seqno;
    }

    public void setSeqno(long seqno) {
        this.seqno = seqno;
    }

    public LiveNetworkNotifyMsgBody getMessage() {
        return message;
    }

    public void setMessage(LiveNetworkNotifyMsgBody message) {
        this.message = message;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here must match the Parcel constructor read by read: seqno, body, cmd, protocol,
     * priority.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.seqno);
        dest.writeParcelable(this.message, flags);
        dest.writeString(this.cmd);
        dest.writeString(this.protocol);
        dest.writeString(this.priority);
    }

    protected LiveNetworkNotifyMsg(Parcel in) {
        this.seqno = in.readLong();
        this.message = in.readParcelable(LiveNetworkNotifyMsgBody.class.getClassLoader());
        this.cmd = in.readString();
        this.protocol = in.readString();
        this.priority = in.readString();
    }

    public static final Parcelable.Creator<LiveNetworkNotifyMsg> CREATOR = new Parcelable.Creator<LiveNetworkNotifyMsg>() {
        @Override
        public LiveNetworkNotifyMsg createFromParcel(Parcel source) {
            return new LiveNetworkNotifyMsg(source);
        }

        @Override
        public LiveNetworkNotifyMsg[] newArray(int size) {
            return new LiveNetworkNotifyMsg[size];
        }
    };
}
