/*
 * Body of the network-status message, holding a sender id and a status string that is one of the
 * well, bad or verybad constants. Default construction fills the sender from the signed-in user,
 * so a body built for sending needs only setStatus.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNetworkNotifyMsgBody implements Parcelable {

    public static final String STATUS_WELL = "well";
    public static final String STATUS_BAD = "bad";
    public static final String STATUS_VERY_BAD = "verybad";

    @JsonProperty("sender")
    private String sender;
    @JsonProperty("status")
    private String status;

    /**
     * Jackson also builds through this constructor, so JSON without a sender key keeps the local
     * user's id; JSON with one overwrites it.
     */
    public LiveNetworkNotifyMsgBody() {
        sender = String.valueOf(UCManager.getInstance().getCurrentUser().getUserId());
    }

    public String getSender() {
        return sender;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as sender then status; the Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sender);
        dest.writeString(this.status);
    }

    /**
     * Does not call the default constructor, so no user lookup happens here.
     */
    protected LiveNetworkNotifyMsgBody(Parcel in) {
        this.sender = in.readString();
        this.status = in.readString();
    }

    public static final Creator<LiveNetworkNotifyMsgBody> CREATOR = new Creator<LiveNetworkNotifyMsgBody>() {
        @Override
        public LiveNetworkNotifyMsgBody createFromParcel(Parcel source) {
            return new LiveNetworkNotifyMsgBody(source);
        }

        @Override
        public LiveNetworkNotifyMsgBody[] newArray(int size) {
            return new LiveNetworkNotifyMsgBody[size];
        }
    };
}
