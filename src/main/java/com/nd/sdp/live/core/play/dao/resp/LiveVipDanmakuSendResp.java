/*
 * VIP danmaku send response with a business id and the num and max_num counts as longs; it is
 * parsed from JSON and copies the three values through a Parcel.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * <p>Title:LiveVipDanmakuSendResp.java</p>
 * <p>Description:发送VIP弹幕响应消息</p>
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveVipDanmakuSendResp extends BaseEntity {
    @JsonProperty("business_id")
    private long business_id;
    /**
     * num and max_num are primitive longs, so keys missing from the JSON leave them at 0.
     */
    @JsonProperty("num")
    private long num;
    @JsonProperty("max_num")
    private long max_num;

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three longs in a fixed order: business_id, num, max_num.
        dest.writeLong(this.business_id);
        dest.writeLong(this.num);
        dest.writeLong(this.max_num);
    }

    public LiveVipDanmakuSendResp() {
    }

    /**
     * Reads the longs back in the order they were written; since all three are longs, swapping num
     * and max_num on one side would silently exchange them.
     */
    protected LiveVipDanmakuSendResp(Parcel in) {
        this.business_id = in.readLong();
        this.num = in.readLong();
        this.max_num = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel; it hands
     * the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<LiveVipDanmakuSendResp> CREATOR = new Parcelable.Creator<LiveVipDanmakuSendResp>() {
        @Override
        public LiveVipDanmakuSendResp createFromParcel(Parcel source) {
            return new LiveVipDanmakuSendResp(source);
        }

        @Override
        public LiveVipDanmakuSendResp[] newArray(int size) {
            return new LiveVipDanmakuSendResp[size];
        }
    };
}
