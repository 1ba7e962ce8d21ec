/*
 * Holds one VIP barrage payload: the sender id and VIP level, the text msg, a status value and a
 * num/max_num pair. Jackson binds each field to the JSON key named in its @JsonProperty and
 * ignores unknown keys. The Parcel methods copy the six fields in a fixed order: status, user_id,
 * vip_level, num, max_num, msg.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 描述：vip弹幕数据包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveVipBarrageMsgBody implements Parcelable {

    /**
     * Stored as a long rather than a boolean; an absent key leaves it at 0.
     */
    @JsonProperty("status")
    private long status;
    @JsonProperty("user_id")
    private String user_id;
    @JsonProperty("vip_level")
    private long vip_level;
    /**
     * Neither value is checked against the other here: num 5 with max_num 3 is stored and parceled
     * unchanged.
     */
    @JsonProperty("num")
    private long num;
    @JsonProperty("max_num")
    private long max_num;
    /**
     * Null when the JSON omits "msg"; writeString and readString carry that null through a Parcel.
     */
    @JsonProperty("msg")
    private String msg;

    /**
     * 是否已经到达最大值
     */
    public long getStatus() {
        return status;
    }

    /**
     * 是否已经到达最大值
     */
    public void setStatus(long status) {
        this.status = status;
    }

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

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getMax_num() {
        return max_num;
    }

    public void setMax_num(long max_num) {
        this.max_num = max_num;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.status);
        dest.writeString(this.user_id);
        dest.writeLong(this.vip_level);
        dest.writeLong(this.num);
        dest.writeLong(this.max_num);
        dest.writeString(this.msg);
    }

    public LiveVipBarrageMsgBody() {
    }

    /**
     * Reads the exact sequence writeToParcel writes, so adding a field means appending it at the
     * same position in both methods.
     */
    protected LiveVipBarrageMsgBody(Parcel in) {
        this.status = in.readLong();
        this.user_id = in.readString();
        this.vip_level = in.readLong();
        this.num = in.readLong();
        this.max_num = in.readLong();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<LiveVipBarrageMsgBody> CREATOR = new Parcelable.Creator<LiveVipBarrageMsgBody>() {
        @Override
        public LiveVipBarrageMsgBody createFromParcel(Parcel source) {
            return new LiveVipBarrageMsgBody(source);
        }

        @Override
        public LiveVipBarrageMsgBody[] newArray(int size) {
            return new LiveVipBarrageMsgBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
