/*
 * One record of a consumption list, made of a reward amount, a quantity, a receiver, a creation
 * time, and an item name and icon, mapped from JSON and carried as a Parcel. The icon is kept as
 * raw text, and getItemIconPath parses it on each call to pull out the thumbnail entry. The Parcel
 * writer and constructor share one order of six fields.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.CsManager;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveConsumeListItems extends BaseEntity {

    /**
     * reward_amount : 0
     * quantity : 0
     * receiver :
     * create_time :
     * item_name :
     * item_icon :
     */

    @JsonProperty("reward_amount")
    private long reward_amount;
    @JsonProperty("quantity")
    private long quantity;
    @JsonProperty("receiver")
    private String receiver;
    @JsonProperty("create_time")
    private String create_time;
    @JsonProperty("item_name")
    private String item_name;
    /**
     * Expected to hold JSON text that getItemIconPath parses into a map; getItem_icon returns it
     * unparsed.
     */
    @JsonProperty("item_icon")
    private String item_icon;

    public long getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(long reward_amount) {
        this.reward_amount = reward_amount;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_icon() {
        return item_icon;
    }

    /**
     *     "item_icon": { "original": "", "thumbnail": "", "medium": "", "large": "" }
     */
    public String getItemIconPath(){
        try {
            String icon = getItem_icon();
            // Null or empty icon text returns an empty string before any parsing is tried.
            if (TextUtils.isEmpty(icon)) {
                return "";
            }
            Map map = JsonUtils.json2map(icon);
            if (map == null) {
                return "";
            }
            // Only the thumbnail entry is used: for icon text {"thumbnail":"abc"} the value abc is
            // passed on. If the key is absent, "" + null gives the text "null", and that text is
            // passed instead of returning an empty string.
            return CsManager.getDownCsUrlByRangeDen("" + map.get("thumbnail"));
        }catch (Exception e){
            return "";
        }
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two longs, then four strings, matched one for one by the Parcel constructor.
        dest.writeLong(this.reward_amount);
        dest.writeLong(this.quantity);
        dest.writeString(this.receiver);
        dest.writeString(this.create_time);
        dest.writeString(this.item_name);
        dest.writeString(this.item_icon);
    }

    public LiveConsumeListItems() {
    }

    protected LiveConsumeListItems(Parcel in) {
        this.reward_amount = in.readLong();
        this.quantity = in.readLong();
        this.receiver = in.readString();
        this.create_time = in.readString();
        this.item_name = in.readString();
        this.item_icon = in.readString();
    }

    public static final Parcelable.Creator<LiveConsumeListItems> CREATOR = new Parcelable.Creator<LiveConsumeListItems>() {
        @Override
        public LiveConsumeListItems createFromParcel(Parcel source) {
            return new LiveConsumeListItems(source);
        }

        @Override
        public LiveConsumeListItems[] newArray(int size) {
            return new LiveConsumeListItems[size];
        }
    };
}
