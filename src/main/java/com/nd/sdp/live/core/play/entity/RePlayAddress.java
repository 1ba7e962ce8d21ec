/*
 * Holds one replay address (its id, name and url), either parsed from JSON or built in code
 * through init, and passes it through a Parcel. ReplayEntity keeps a list of these, reads the url
 * of the first one for its replay path, and builds a single one from a segment.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * 专辑回放
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RePlayAddress extends BaseEntity {

    @JsonProperty("address_id")
    private String address_id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("url")
    private String url;

    /**
     * Sets all three fields at once for objects made in code rather than parsed;
     * ReplayEntity.setSegment uses it with the segment id turned into text.
     */
    public void init(String address_id, String name, String url) {
        this.address_id = address_id;
        this.name = name;
        this.url = url;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order address_id, name, url must match the Parcel constructor; null strings come
        // back as null.
        dest.writeString(this.address_id);
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    public RePlayAddress() {
    }

    protected RePlayAddress(Parcel in) {
        this.address_id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<RePlayAddress> CREATOR = new Parcelable.Creator<RePlayAddress>() {
        @Override
        public RePlayAddress createFromParcel(Parcel source) {
            return new RePlayAddress(source);
        }

        @Override
        public RePlayAddress[] newArray(int size) {
            return new RePlayAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
