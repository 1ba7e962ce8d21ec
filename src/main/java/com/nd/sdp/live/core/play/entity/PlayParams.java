/*
 * Carries what a player needs to start one live or replay session: the stream address, an hid, a
 * heart_rate read from JSON, and a watch type set by code. isVaild checks that an address is
 * present, and writeToParcel together with the Parcel constructor moves all four values through a
 * Parcel.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * 直播/回放数据类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayParams implements Parcelable {
    @JsonProperty("playurl")
    String playurl = "";
    @JsonProperty("hid")
    String hid = "";

    @JsonProperty("heart_rate")
    int heart_rate = 0;

    /**
     * Has no JsonProperty annotation and stays -1 unless it is set by the three-argument
     * constructor, by setCurrentWatchType or from a Parcel.
     */
    private long currentWatchType = -1;

    public PlayParams() {

    }

    /**
     * Reads playurl, hid, currentWatchType and heart_rate, in the order writeToParcel writes
     * them.
     */
    protected PlayParams(Parcel in) {
        playurl = in.readString();
        hid = in.readString();
        currentWatchType = in.readLong();
        heart_rate = in.readInt();
    }


    /**
     * Leaves heart_rate at its default of 0, since no argument feeds it.
     */
    public PlayParams(String playurl, String hid, long watch_type) {
        this.currentWatchType = watch_type;
        this.playurl = playurl;
        this.hid = hid;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getHid() {
        return hid;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order differs from the order the fields are declared in, so any reordering
        // must follow this method and not the field list.
        dest.writeString(playurl);
        dest.writeString(hid);
        dest.writeLong(currentWatchType);
        dest.writeInt(heart_rate);
    }


    public long getCurrentWatchType() {
        return currentWatchType;
    }

    public void setCurrentWatchType(long currentWatchType) {
        this.currentWatchType = currentWatchType;
    }

    public int getHeartRate() {
        return heart_rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayParams> CREATOR = new Creator<PlayParams>() {
        @Override
        public PlayParams createFromParcel(Parcel source) {
            return new PlayParams(source);
        }

        @Override
        public PlayParams[] newArray(int size) {
            return new PlayParams[size];
        }
    };

    /**
     * Logs the address, then returns true when StringUtils reports playurl as not empty; hid,
     * heart_rate and the watch type play no part.
     */
    public boolean isVaild() {
        AppDebugUtils.logd(getClass().getSimpleName(), "isVaild playurl = " + playurl);
        return !StringUtils.isEmpty(playurl);
    }

    @Override
    public String toString() {
        // Leaves out heart_rate, and currentWatchType follows its label with no separator, giving
        // currentWatchType-1 for the default.
        return "playurl:" + playurl + " ---- hid:" + hid + " ---- currentWatchType" + currentWatchType;
    }
}
