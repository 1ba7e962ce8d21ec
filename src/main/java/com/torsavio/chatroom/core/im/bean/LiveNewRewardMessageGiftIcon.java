/*
 * Gift icon model holding icon and thumbnail strings, read from the same-named JSON keys through
 * Jackson with unknown keys ignored, and written to a Parcel.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 礼物Icon data model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMessageGiftIcon implements Parcelable {
    /**
     * Null when the JSON lacks the key; Parcel writing and reading carry the null through.
     */
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("thumbnail")
    private String thumbnail;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Icon first, then thumbnail; the Parcel constructor must read in this same order, or the two
     * values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.thumbnail);
    }

    /**
     * Needed by Jackson, which constructs through it and then fills the annotated fields.
     */
    public LiveNewRewardMessageGiftIcon() {
    }

    protected LiveNewRewardMessageGiftIcon(Parcel in) {
        this.icon = in.readString();
        this.thumbnail = in.readString();
    }

    public static final Parcelable.Creator<LiveNewRewardMessageGiftIcon> CREATOR = new Parcelable.Creator<LiveNewRewardMessageGiftIcon>() {
        @Override
        public LiveNewRewardMessageGiftIcon createFromParcel(Parcel source) {
            return new LiveNewRewardMessageGiftIcon(source);
        }

        @Override
        public LiveNewRewardMessageGiftIcon[] newArray(int size) {
            return new LiveNewRewardMessageGiftIcon[size];
        }
    };
}
