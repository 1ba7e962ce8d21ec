package com.nd.sdp.livepush.core.mlivepush.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

/**
 * 查询礼物数量
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveGiftCountEntity extends MarsNetEntity implements Parcelable {
    /**
     * Query result for gift totals. A field missing from the JSON stays null, or 0.0 for
     * total_price.
     */
    @JsonProperty("bid")
    private String bid;

    @JsonProperty("sid")
    private String sid;

    @JsonProperty("total_price")
    private double total_price;


    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }


    /**
     * Writes bid, sid, then total_price. The Parcel constructor reads them back in this same
     * order, so a new field must go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bid);
        dest.writeString(this.sid);
        dest.writeDouble(this.total_price);
    }

    public LiveGiftCountEntity() {
    }

    /**
     * Must mirror writeToParcel field for field, or every later read is shifted.
     */
    protected LiveGiftCountEntity(Parcel in) {
        this.bid = in.readString();
        this.sid = in.readString();
        this.total_price = in.readDouble();
    }

    public static final Parcelable.Creator<LiveGiftCountEntity> CREATOR = new Parcelable.Creator<LiveGiftCountEntity>() {
        @Override
        public LiveGiftCountEntity createFromParcel(Parcel source) {
            return new LiveGiftCountEntity(source);
        }

        @Override
        public LiveGiftCountEntity[] newArray(int size) {
            return new LiveGiftCountEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
