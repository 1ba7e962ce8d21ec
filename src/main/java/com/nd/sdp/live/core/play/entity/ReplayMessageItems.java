/*
 * Holds one replay message, decoded by Jackson from snake_case JSON keys with unknown keys
 * ignored, and flattens it into an Android Parcel as four strings and two longs. writeToParcel and
 * the Parcel constructor use the same fixed field order, and the entity's typed-list code rebuilds
 * each element through CREATOR. The getters and setters read and write the raw fields without any
 * checks.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * items列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayMessageItems extends BaseEntity {

    @JsonProperty("replay_id")
    private String replay_id;

    /**
     * Kept as a String here, while SimpleAnchor maps a user_id key to a long.
     */
    @JsonProperty("user_id")
    private String user_id;

    @JsonProperty("barrage_time")
    private long barrage_time;

    @JsonProperty("content")
    private String content;

    @JsonProperty("convmsgid")
    private String convmsgid;

    @JsonProperty("msg_time")
    private long msg_time;

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getBarrage_time() {
        return barrage_time;
    }

    public void setBarrage_time(long barrage_time) {
        this.barrage_time = barrage_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConvmsgid() {
        return convmsgid;
    }

    public void setConvmsgid(String convmsgid) {
        this.convmsgid = convmsgid;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.replay_id);
        parcel.writeString(this.user_id);
        parcel.writeLong(this.barrage_time);
        parcel.writeString(this.content);
        parcel.writeString(this.convmsgid);
        parcel.writeLong(this.msg_time);
    }

    public ReplayMessageItems() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Swapping two reads would not
     * fail but would quietly mix values: for example, reading content before barrage_time would
     * misread the bytes of one as the other.
     */
    protected ReplayMessageItems(Parcel in) {
        this.replay_id = in.readString();
        this.user_id = in.readString();
        this.barrage_time = in.readLong();
        this.content = in.readString();
        this.convmsgid = in.readString();
        this.msg_time = in.readLong();
    }

    /**
     * ReplayMessageEntity passes this creator to createTypedArrayList, so removing or renaming it
     * breaks how the entity rebuilds its item list.
     */
    public static final Parcelable.Creator<ReplayMessageItems> CREATOR = new Parcelable.Creator<ReplayMessageItems>() {
        @Override
        public ReplayMessageItems createFromParcel(Parcel source) {
            return new ReplayMessageItems(source);
        }

        @Override
        public ReplayMessageItems[] newArray(int size) {
            // Returns an array of the given size with every slot null, which the Parcel code then
            // fills.
            return new ReplayMessageItems[size];
        }
    };
}
