/*
 * Holds the parameters for a play URL request, optionally for a replay identified by hid. Jackson
 * serializes all four fields. The parcel carries only plat and watch_type, so an instance passed
 * through a Parcel comes back with hid null and if_switch 0.
 */
package com.nd.sdp.live.core.play.dao.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * <p>Title: PlayParamsDaoRequest.java</p>
 * <p>Description:播放Url请求参数</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayParamsDaoRequest extends BaseEntity {

    // 只序列化 plat 和 watch_type
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.plat);
        dest.writeLong(this.watch_type);
    }

    /**
     * plat => android
     */
    @JsonProperty("plat")
    private String plat = "android";
    /**
     * watch_type <br>
     * 播放类型，负数时取默认值 <br>
     * 默认：1
     */
    @JsonProperty("watch_type")
    private long watch_type = 1;

    /**
     * if_switch <br>
     * 默认：0
     */
    @JsonProperty("if_switch")
    private int if_switch = 0;


    /**
     * 回放hid
     */
    @JsonProperty("hid")
    private String hid;

    /**
     * Used by Jackson and plain callers; the fields keep their initializers, plat "android" and
     * watch_type 1.
     */
    public PlayParamsDaoRequest() {
    }

    public PlayParamsDaoRequest(long watch_type) {
        this.plat = "android";
        // A negative watch_type falls back to 1 and anything from 0 up is kept; for example, -1
        // gives 1 and 2 stays 2.
        this.watch_type = watch_type >= 0 ? watch_type : 1;
    }

    /**
     * 回放的方式
     *
     * @param hid
     */
    public PlayParamsDaoRequest(long watch_type, String hid) {
        this.plat = "android";
        this.watch_type = watch_type >= 0 ? watch_type : 1;
        this.hid = hid;
    }


    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public long getWatch_type() {
        return watch_type;
    }

    /**
     * Stores the value as given, so unlike the constructors it does not replace a negative number
     * with 1.
     */
    public void setWatch_type(long watch_type) {
        this.watch_type = watch_type;
    }

    public void setIfSwitch(int value) {
        this.if_switch = value;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayParamsDaoRequest> CREATOR = new Parcelable.Creator<PlayParamsDaoRequest>() {
        @Override
        public PlayParamsDaoRequest createFromParcel(Parcel source) {
            return new PlayParamsDaoRequest(source);
        }

        @Override
        public PlayParamsDaoRequest[] newArray(int size) {
            return new PlayParamsDaoRequest[size];
        }
    };

    /**
     * Reads plat and then watch_type, the same order writeToParcel writes them; changing one side
     * without the other misreads the parcel.
     */
    protected PlayParamsDaoRequest(Parcel in) {
        this.plat = in.readString();
        this.watch_type = in.readLong();
    }
}
