/*
 * Holds the reward payload: an amount, a sender, a receiver and a type string, filled by Jackson
 * from the matching JSON keys and copied across Parcels field by field. writeToParcel and the
 * Parcel constructor use the same order: amount first as a long, then the three strings.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 描述：礼物消息数据包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRewardMsgBody implements Parcelable {
    /**
     * Maps each constant to a wire string through getValue(), e.g. GIFT gives "gift". The type
     * field stays a raw String and is not converted to this enum anywhere in this class.
     */
    public enum RewardType {

        GIFT("gift"),
        ND_COIN("");

        String value;

        RewardType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Kept as a long, so amounts beyond int range survive; a missing JSON key leaves it at 0.
     */
    @JsonProperty("amount")
    private long amount;
    @JsonProperty("receiver")
    private String receiver;
    @JsonProperty("sender")
    private String sender;
    @JsonProperty("type")
    private String type;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LiveRewardMsgBody() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this sequence must be mirrored in the Parcel constructor below.
        dest.writeLong(this.amount);
        dest.writeString(this.receiver);
        dest.writeString(this.sender);
        dest.writeString(this.type);
    }

    protected LiveRewardMsgBody(Parcel in) {
        this.amount = in.readLong();
        this.receiver = in.readString();
        this.sender = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<LiveRewardMsgBody> CREATOR = new Parcelable.Creator<LiveRewardMsgBody>() {
        @Override
        public LiveRewardMsgBody createFromParcel(Parcel source) {
            return new LiveRewardMsgBody(source);
        }

        @Override
        public LiveRewardMsgBody[] newArray(int size) {
            return new LiveRewardMsgBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
