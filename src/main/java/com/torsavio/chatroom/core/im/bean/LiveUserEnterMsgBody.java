/*
 * Describes the entering user: an id string, plus vip_level and level as longs, each bound by
 * Jackson to the JSON key of the same name. Parceling writes user_id, vip_level and level, and the
 * Parcel constructor reads them back in that same order.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 描述：用户加入消息数据包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveUserEnterMsgBody implements Parcelable {

    @JsonProperty("user_id")
    private String user_id;
    /**
     * Keys missing from the JSON leave vip_level and level at 0, so a 0 cannot be told apart from
     * an absent value.
     */
    @JsonProperty("vip_level")
    private long vip_level;
    @JsonProperty("level")
    private long level;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getVip_level() {
        return vip_level;
    }

    public void setVip_level(long vip_level) {
        this.vip_level = vip_level;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and longs are mixed here, so reordering these writes without the same change in
        // the constructor makes it read a string's bytes as a long.
        dest.writeString(this.user_id);
        dest.writeLong(this.vip_level);
        dest.writeLong(this.level);
    }

    public LiveUserEnterMsgBody() {
    }

    protected LiveUserEnterMsgBody(Parcel in) {
        this.user_id = in.readString();
        this.vip_level = in.readLong();
        this.level = in.readLong();
    }

    public static final Parcelable.Creator<LiveUserEnterMsgBody> CREATOR = new Parcelable.Creator<LiveUserEnterMsgBody>() {
        @Override
        public LiveUserEnterMsgBody createFromParcel(Parcel source) {
            return new LiveUserEnterMsgBody(source);
        }

        @Override
        public LiveUserEnterMsgBody[] newArray(int size) {
            return new LiveUserEnterMsgBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
