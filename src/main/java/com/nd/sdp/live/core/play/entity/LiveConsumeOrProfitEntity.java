/*
 * Holds one currency string and a whole-number amount, mapped from JSON by Jackson and carried
 * through a Parcel.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveConsumeOrProfitEntity  extends BaseEntity {

    /**
     * currency :
     * amount : 0
     */

    @JsonProperty("currency")
    private String currency;
    /**
     * Stays 0 when the JSON omits amount, since the field is a primitive.
     */
    @JsonProperty("amount")
    private long amount;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the long, and the Parcel constructor reads them in that
        // same order; swapping one side would read the currency bytes as the amount.
        dest.writeString(this.currency);
        dest.writeLong(this.amount);
    }

    public LiveConsumeOrProfitEntity() {
    }

    protected LiveConsumeOrProfitEntity(Parcel in) {
        this.currency = in.readString();
        this.amount = in.readLong();
    }

    /**
     * Creator that Android finds by the static name CREATOR to rebuild instances and arrays of
     * this class from a Parcel.
     */
    public static final Parcelable.Creator<LiveConsumeOrProfitEntity> CREATOR = new Parcelable.Creator<LiveConsumeOrProfitEntity>() {
        @Override
        public LiveConsumeOrProfitEntity createFromParcel(Parcel source) {
            return new LiveConsumeOrProfitEntity(source);
        }

        @Override
        public LiveConsumeOrProfitEntity[] newArray(int size) {
            return new LiveConsumeOrProfitEntity[size];
        }
    };
}
