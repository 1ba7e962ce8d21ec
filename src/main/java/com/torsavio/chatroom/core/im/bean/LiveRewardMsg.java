/*
 * Carries a gift or reward chat-room event: Jackson builds it from JSON, with the payload under
 * the "message" key, and Android's Parcel machinery copies it between components. The no-arg
 * constructor stamps cmd with "REWARD". The Parcel constructor instead restores cmd, the body and
 * the inherited priority and protocol, in the order writeToParcel wrote them.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 描述：礼物消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRewardMsg extends BaseLiveCustomMessage{
    /**
     * Presets the command tag, so a message built in code is already marked as a reward before any
     * other field is set.
     */
    public LiveRewardMsg(){
        this.cmd=CMD;
    }

    public static final String CMD = "REWARD";


    @JsonProperty("message")
    private LiveRewardMsgBody message;

    public LiveRewardMsgBody getMessage() {
        return message;
    }

    public void setMessage(LiveRewardMsgBody message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is cmd, message, priority, protocol; the Parcel constructor must read in
        // exactly this order or every later field shifts.
        dest.writeString(this.cmd);
        dest.writeParcelable(this.message, flags);
        dest.writeString(this.priority);
        dest.writeString(this.protocol);
    }

    protected LiveRewardMsg(Parcel in) {
        this.cmd = in.readString();
        this.message = in.readParcelable(LiveRewardMsgBody.class.getClassLoader());
        this.priority = in.readString();
        this.protocol = in.readString();
    }

    public static final Creator<LiveRewardMsg> CREATOR = new Creator<LiveRewardMsg>() {
        @Override
        public LiveRewardMsg createFromParcel(Parcel source) {
            return new LiveRewardMsg(source);
        }

        @Override
        public LiveRewardMsg[] newArray(int size) {
            return new LiveRewardMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
