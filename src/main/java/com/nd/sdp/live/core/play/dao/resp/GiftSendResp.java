/*
 * Gift-send response that wraps a numeric status and a nested GiftSendRespContent; both Jackson
 * parsing and Parcel transport handle the nested object as one unit.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * 赠送礼物响应
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSendResp extends BaseEntity{

    @JsonProperty("status")
    private long status;

    @JsonProperty("content")
    private GiftSendRespContent content;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public GiftSendRespContent getContent() {
        return content;
    }

    public void setContent(GiftSendRespContent content) {
        this.content = content;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.status);
        // The content is written as a nested Parcelable with its class recorded, so its own fields
        // follow the status long in the parcel.
        dest.writeParcelable(this.content, flags);
    }

    public GiftSendResp() {
    }

    protected GiftSendResp(Parcel in) {
        this.status = in.readLong();
        // Passes the content class's own loader so that the nested object's recorded class can be
        // resolved when the parcel is read.
        this.content = in.readParcelable(GiftSendRespContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GiftSendResp> CREATOR = new Parcelable.Creator<GiftSendResp>() {
        @Override
        public GiftSendResp createFromParcel(Parcel source) {
            return new GiftSendResp(source);
        }

        @Override
        public GiftSendResp[] newArray(int size) {
            return new GiftSendResp[size];
        }
    };
}
