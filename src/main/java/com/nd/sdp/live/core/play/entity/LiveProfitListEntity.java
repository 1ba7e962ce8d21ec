/*
 * Wraps the items array of a gift list JSON response as a list of LiveProfitListItems and carries
 * it across a Parcel. Each element is written by its own writeToParcel through writeTypedList and
 * rebuilt through LiveProfitListItems.CREATOR, so the Parcel layouts of the two classes must stay
 * in step.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

import java.util.ArrayList;

/**
 * 直播礼物列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveProfitListEntity extends BaseEntity {
    @JsonProperty("items")
    private ArrayList<LiveProfitListItems> items;

    public ArrayList<LiveProfitListItems> getItems() {
        return items;
    }

    public void setItems(ArrayList<LiveProfitListItems> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
    }

    public LiveProfitListEntity() {
    }

    protected LiveProfitListEntity(Parcel in) {
        // createTypedArrayList gives back null when writeTypedList was handed a null list, so
        // items may still be null after unparcelling.
        this.items = in.createTypedArrayList(LiveProfitListItems.CREATOR);
    }

    public static final Parcelable.Creator<LiveProfitListEntity> CREATOR = new Parcelable.Creator<LiveProfitListEntity>() {
        @Override
        public LiveProfitListEntity createFromParcel(Parcel source) {
            return new LiveProfitListEntity(source);
        }

        @Override
        public LiveProfitListEntity[] newArray(int size) {
            return new LiveProfitListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
