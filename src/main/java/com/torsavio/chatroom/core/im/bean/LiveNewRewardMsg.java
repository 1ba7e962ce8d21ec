/*
 * Reward message whose command is fixed to ENTERTAINMENT_REWARD, wrapping a LiveNewRewardMsgBody
 * under the JSON key message. It writes to a Parcel in its own field order, which differs from the
 * network-status message.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMsg extends BaseLiveCustomMessage {

    public static final String CMD = "ENTERTAINMENT_REWARD";


    /**
     * No default body, so it stays null until set or parsed from JSON.
     */
    @JsonProperty("message")
    private LiveNewRewardMsgBody message;

    /**
     * Sets cmd so that messages built locally carry the reward command.
     */
    public LiveNewRewardMsg() {
        super();
        this.cmd = CMD;
    }

    public LiveNewRewardMsgBody getMessage() {
        return message;
    }

    public void setMessage(LiveNewRewardMsgBody message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is cmd, body, priority, protocol; the Parcel constructor reads the fields back in
     * exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        dest.writeParcelable(this.message, flags);
        dest.writeString(this.priority);
        dest.writeString(this.protocol);
    }

    protected LiveNewRewardMsg(Parcel in) {
        this.cmd = in.readString();
        this.message = in.readParcelable(LiveRewardMsgBody.class.getClassLoader());
        this.priority = in.readString();
        this.protocol = in.readString();
    }

    public static final Parcelable.Creator<LiveNewRewardMsg> CREATOR = new Parcelable.Creator<LiveNewRewardMsg>() {
        @Override
        public LiveNewRewardMsg createFromParcel(Parcel source) {
            return new LiveNewRewardMsg(source);
        }

        @Override
        public LiveNewRewardMsg[] newArray(int size) {
            return new LiveNewRewardMsg[size];
        }
    };
}
