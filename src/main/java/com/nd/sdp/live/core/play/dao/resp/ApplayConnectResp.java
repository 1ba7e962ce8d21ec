/*
 * Connect-application response that holds only bid; Jackson fills it from JSON, and it travels in
 * a Parcel as a single string.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * <p>Title:ApplayConnectResp.java</p>
 * <p>Description: 链接属性</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplayConnectResp extends BaseEntity {
    @JsonProperty("bid")
    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public ApplayConnectResp() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because bid is the only field, the parcel holds one string, which may be null and then
        // reads back as null.
        dest.writeString(this.bid);
    }

    /**
     * Counterpart of writeToParcel, used by CREATOR; it must read exactly the one string that was
     * written.
     */
    protected ApplayConnectResp(Parcel in) {
        this.bid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ApplayConnectResp> CREATOR = new Parcelable.Creator<ApplayConnectResp>() {
        @Override
        public ApplayConnectResp createFromParcel(Parcel source) {
            return new ApplayConnectResp(source);
        }

        @Override
        public ApplayConnectResp[] newArray(int size) {
            return new ApplayConnectResp[size];
        }
    };
}
