/*
 * Describes one received gift as parsed from JSON: its reward amount, quantity, sender, creation
 * time, name and icon. item_icon holds JSON text rather than a plain path, and getItemIconPath
 * turns its thumbnail entry into a download address through CsManager. writeToParcel and the
 * Parcel constructor move all six fields in one fixed order.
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

/**
 * 获取主播礼物列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveProfitListItems extends BaseEntity {
    @JsonProperty("reward_amount")
    private long reward_amount;
    @JsonProperty("quantity")
    private long quantity;
    @JsonProperty("sender")
    private String sender;
    @JsonProperty("create_time")
    private String create_time;
    @JsonProperty("item_name")
    private String item_name;
    /**
     * Raw text stored as received; getItemIconPath expects it to parse as a JSON object.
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

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is reward_amount, quantity, sender, create_time, item_name, item_icon, the same
        // order the Parcel constructor reads; any new field must go into both at the same
        // position.
        dest.writeLong(this.reward_amount);
        dest.writeLong(this.quantity);
        dest.writeString(this.sender);
        dest.writeString(this.create_time);
        dest.writeString(this.item_name);
        dest.writeString(this.item_icon);
    }

    /**
     * 一个可用的路径
     */
    public String getItemIconPath(){
        // This local shadows the field of the same name and is filled through the getter.
        String item_icon = getItem_icon();
        String RetPath = "";
        try {
            // Null or empty icon text returns an empty string without any parsing.
            if (TextUtils.isEmpty(item_icon)){
                return RetPath;
            }
            // Any exception from parsing or from CsManager is caught below and yields the empty
            // string, so malformed icon text gives an empty result instead of an exception.
            Map<String, Object> maps = JsonUtils.json2map(item_icon);
            if (maps == null){
                return RetPath;
            }
            // String concatenation turns any value into text; a thumbnail value of 42 becomes the
            // text 42, and when the map has no thumbnail key, the text null is what gets passed to
            // CsManager.
            String thumbnail = maps.get("thumbnail")+"";
            return CsManager.getDownCsUrlByRangeDen(thumbnail);
        }catch (Exception ignore){

        }
        return RetPath;
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    public LiveProfitListItems() {
    }

    protected LiveProfitListItems(Parcel in) {
        this.reward_amount = in.readLong();
        this.quantity = in.readLong();
        this.sender = in.readString();
        this.create_time = in.readString();
        this.item_name = in.readString();
        this.item_icon = in.readString();
    }

    public static final Parcelable.Creator<LiveProfitListItems> CREATOR = new Parcelable.Creator<LiveProfitListItems>() {
        @Override
        public LiveProfitListItems createFromParcel(Parcel source) {
            return new LiveProfitListItems(source);
        }

        @Override
        public LiveProfitListItems[] newArray(int size) {
            return new LiveProfitListItems[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
