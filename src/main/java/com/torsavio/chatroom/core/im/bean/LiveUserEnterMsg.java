/*
 * Carries a user-entered-room event tagged "LIVE_USER_ENTER", whose payload under the JSON key
 * "message" is a LiveUserEnterMsgBody. Jackson fills it through the no-arg constructor, which
 * presets cmd. Android rebuilds it from a Parcel through CREATOR and the protected constructor,
 * which reads cmd, body, priority and protocol in the order writeToParcel wrote them.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 描述：用户进入消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveUserEnterMsg extends BaseLiveCustomMessage{
    public LiveUserEnterMsg(){
        this.cmd=CMD;
    }

    public static final String CMD = "LIVE_USER_ENTER";



    @JsonProperty("message")
    private LiveUserEnterMsgBody message;

    public LiveUserEnterMsgBody getMessage() {
        return message;
    }

    public void setMessage(LiveUserEnterMsgBody message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        // A null body is written as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(this.message, flags);
        dest.writeString(this.priority);
        dest.writeString(this.protocol);
    }

    protected LiveUserEnterMsg(Parcel in) {
        this.cmd = in.readString();
        this.message = in.readParcelable(LiveRewardMsgBody.class.getClassLoader());
        this.priority = in.readString();
        this.protocol = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays when the message travels inside a
     * Bundle or Intent.
     */
    public static final Creator<LiveUserEnterMsg> CREATOR = new Creator<LiveUserEnterMsg>() {
        @Override
        public LiveUserEnterMsg createFromParcel(Parcel source) {
            return new LiveUserEnterMsg(source);
        }

        @Override
        public LiveUserEnterMsg[] newArray(int size) {
            return new LiveUserEnterMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
