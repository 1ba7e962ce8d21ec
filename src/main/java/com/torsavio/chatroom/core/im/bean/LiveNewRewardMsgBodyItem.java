/*
 * Gift item inside a reward body, holding valuable, icon and item_name strings and a new_price
 * number. It is read from JSON by Jackson, ignoring unknown keys, and written to a Parcel.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 *  item json实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMsgBodyItem implements Parcelable {


    /**
     * Kept as a raw string; its values are not interpreted here.
     */
    @JsonProperty("valuable")
    private String valuable;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("item_name")
    private String item_name;
    /**
     * Left at 0.0 when missing from the JSON, so a zero price may also mean the key was absent.
     */
    @JsonProperty("new_price")
    private double new_price;

    public String getValuable() {
        return valuable;
    }

    public void setValuable(String valuable) {
        this.valuable = valuable;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public double getNew_price() {
        return new_price;
    }

    public void setNew_price(double new_price) {
        this.new_price = new_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three strings, then one double; the Parcel constructor reads them in the same order, and
     * swapping any two strings would not fail, just mislabel them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.valuable);
        dest.writeString(this.icon);
        dest.writeString(this.item_name);
        dest.writeDouble(this.new_price);
    }

    /**
     * No-argument constructor for Jackson, which cannot build instances through the Parcel
     * constructor.
     */
    public LiveNewRewardMsgBodyItem() {
    }

    protected LiveNewRewardMsgBodyItem(Parcel in) {
        this.valuable = in.readString();
        this.icon = in.readString();
        this.item_name = in.readString();
        this.new_price = in.readDouble();
    }

    public static final Parcelable.Creator<LiveNewRewardMsgBodyItem> CREATOR = new Parcelable.Creator<LiveNewRewardMsgBodyItem>() {
        @Override
        public LiveNewRewardMsgBodyItem createFromParcel(Parcel source) {
            return new LiveNewRewardMsgBodyItem(source);
        }

        @Override
        public LiveNewRewardMsgBodyItem[] newArray(int size) {
            return new LiveNewRewardMsgBodyItem[size];
        }
    };
}
