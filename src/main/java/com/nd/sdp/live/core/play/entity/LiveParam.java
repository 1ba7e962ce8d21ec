/*
 * Binds a playurl JSON array of strings into a list and passes that list through a Parcel; CREATOR
 * rebuilds it with the protected constructor.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * 直播信息数据绑定类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveParam implements Parcelable {
    @JsonProperty("playurl")
    ArrayList<String> playurl;

    public LiveParam() {

    }

    /**
     * Keeps the given list itself rather than a copy, so later changes made by the caller show
     * through getPlayurl.
     */
    public LiveParam(ArrayList playurl) {
        this.playurl = playurl;
    }

    public ArrayList<String> getPlayurl() {
        return playurl;
    }

    public void setPlayurl(ArrayList<String> playurl) {
        this.playurl = playurl;
    }

    /**
     * 实现Parcelable接口*
     */
    @Override
    public int describeContents() {
        return 0;
    }

    protected LiveParam(Parcel in) {
        // readList appends into the list it is given, so an empty list is made first; elements are
        // read back with the String class loader.
        this.playurl = new ArrayList<>();
        in.readList(this.playurl, String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.playurl);
    }

    public static final Creator<LiveParam> CREATOR = new Creator<LiveParam>() {
        @Override
        public LiveParam createFromParcel(Parcel source) {
            return new LiveParam(source);
        }

        @Override
        public LiveParam[] newArray(int size) {
            return new LiveParam[size];
        }
    };
}
