/*
 * Holds a list of replay message items plus total and count values, decoded from JSON by Jackson
 * with unknown keys ignored, and passes them between Android components through a Parcel.
 * writeToParcel writes total, count and then the item list, and the Parcel constructor reads them
 * back in that same order. CREATOR rebuilds instances through that constructor. Each item is
 * written and rebuilt by the parcel code in ReplayMessageItems.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

import java.util.List;

/**
 * 回看消息实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayMessageEntity extends BaseEntity {
    @JsonProperty("items")
    private List<ReplayMessageItems> items;

    @JsonProperty("total")
    private long total;

    @JsonProperty("count")
    private long count;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<ReplayMessageItems> getItems() {
        return items;
    }

    public void setItems(List<ReplayMessageItems> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.total);
        parcel.writeLong(this.count);
        // A null list is written as a length marker of -1, so reading it back gives null rather
        // than an empty list.
        parcel.writeTypedList(this.items);
    }

    public ReplayMessageEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel keeps no field names
     * and any mismatch shifts every later value.
     */
    protected ReplayMessageEntity(Parcel in) {
        total = in.readLong();
        count = in.readLong();
        // Builds each element through ReplayMessageItems.CREATOR, so the item class must keep its
        // own write and read order in step.
        this.items = in.createTypedArrayList(ReplayMessageItems.CREATOR);
    }

    /**
     * Android needs this static CREATOR to unmarshal the entity, for example from an Intent or
     * Bundle.
     */
    public static final Parcelable.Creator<ReplayMessageEntity> CREATOR = new Parcelable.Creator<ReplayMessageEntity>() {
        @Override
        public ReplayMessageEntity createFromParcel(Parcel source) {
            return new ReplayMessageEntity(source);
        }

        @Override
        public ReplayMessageEntity[] newArray(int size) {
            return new ReplayMessageEntity[size];
        }
    };
}
