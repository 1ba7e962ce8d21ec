/*
 * Carries a VIP barrage (弹幕) event tagged "LIVE_VIP_BARRAGE", with its LiveVipBarrageMsgBody
 * payload under the JSON key "message". The public constructor presets the tag for instances built
 * by Jackson or in code. The protected Parcel constructor, reached through CREATOR, restores cmd,
 * body, priority and protocol in writeToParcel's order; the last two are inherited from
 * BaseLiveCustomMessage.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 描述：vip弹幕
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveVipBarrageMsg extends BaseLiveCustomMessage{
    public LiveVipBarrageMsg(){
        this.cmd=CMD;
    }
    /**
     * Shared tag value; every instance built by the no-arg constructor carries this same string.
     */
    public static final String CMD = "LIVE_VIP_BARRAGE";

    @JsonProperty("message")
    private LiveVipBarrageMsgBody message;

    public LiveVipBarrageMsgBody getMessage() {
        return message;
    }

    public void setMessage(LiveVipBarrageMsgBody message) {
        this.message = message;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        dest.writeParcelable(this.message, flags);
        dest.writeString(this.priority);
        dest.writeString(this.protocol);
    }

    protected LiveVipBarrageMsg(Parcel in) {
        this.cmd = in.readString();
        this.message = in.readParcelable(LiveRewardMsgBody.class.getClassLoader());
        this.priority = in.readString();
        this.protocol = in.readString();
    }

    public static final Creator<LiveVipBarrageMsg> CREATOR = new Creator<LiveVipBarrageMsg>() {
        @Override
        public LiveVipBarrageMsg createFromParcel(Parcel source) {
            return new LiveVipBarrageMsg(source);
        }

        @Override
        public LiveVipBarrageMsg[] newArray(int size) {
            return new LiveVipBarrageMsg[size];
        }
    };

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
