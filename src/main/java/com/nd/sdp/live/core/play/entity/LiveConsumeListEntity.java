/*
 * Wraps a list of LiveConsumeListItems, mapped from the JSON items key and carried through a
 * Parcel as a typed list. The list is the only field, so the Parcel holds just its length and its
 * elements.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveConsumeListEntity extends BaseEntity {

    /**
     * Declared as ArrayList rather than List, which matches the type createTypedArrayList returns
     * in the Parcel constructor.
     */
    @JsonProperty("items")
    private ArrayList<LiveConsumeListItems> items;

    public ArrayList<LiveConsumeListItems> getItems() {
        return items;
    }

    public void setItems(ArrayList<LiveConsumeListItems> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
    }

    public LiveConsumeListEntity() {
    }

    protected LiveConsumeListEntity(Parcel in) {
        // Rebuilds each entry with LiveConsumeListItems.CREATOR and gives null if a null list was
        // written.
        this.items = in.createTypedArrayList(LiveConsumeListItems.CREATOR);
    }

    public static final Parcelable.Creator<LiveConsumeListEntity> CREATOR = new Parcelable.Creator<LiveConsumeListEntity>() {
        @Override
        public LiveConsumeListEntity createFromParcel(Parcel source) {
            return new LiveConsumeListEntity(source);
        }

        @Override
        public LiveConsumeListEntity[] newArray(int size) {
            return new LiveConsumeListEntity[size];
        }
    };
}
