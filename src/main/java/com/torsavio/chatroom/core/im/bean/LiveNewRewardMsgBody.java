/*
 * Body of a reward message: the gift item, a quantity, sender and receiver strings, a total price,
 * and double_hit and bid values, bound to snake_case JSON keys by Jackson. Fields absent from the
 * JSON keep Java defaults: 0 for numbers and null for the item and strings. Unknown keys are
 * ignored. The same fields travel through a Parcel in a fixed order.
 */
package com.torsavio.chatroom.core.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 接收礼物国际服 message jsonobject
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMsgBody implements Parcelable {


    /**
     * Nested object; null if the JSON has no item key, and Parcel writing carries that null
     * through.
     */
    @JsonProperty("item")
    private LiveNewRewardMsgBodyItem item;
    @JsonProperty("quantity")
    private long quantity;
    @JsonProperty("receiver")
    private String receiver;
    /**
     * Held as a double, so amounts are subject to binary floating-point rounding.
     */
    @JsonProperty("total_price")
    private double total_price;
    @JsonProperty("sender")
    private String sender;
    @JsonProperty("double_hit")
    private long double_hit;
    @JsonProperty("bid")
    private long bid;

    public LiveNewRewardMsgBodyItem getItem() {
        return item;
    }

    public void setItem(LiveNewRewardMsgBodyItem item) {
        this.item = item;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getDouble_hit() {
        return double_hit;
    }

    public void setDouble_hit(long double_hit) {
        this.double_hit = double_hit;
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sequence is item, quantity, receiver, total_price, sender, double_hit, bid; the Parcel
     * constructor reads the same sequence, and a mismatch would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.item, flags);
        dest.writeLong(this.quantity);
        dest.writeString(this.receiver);
        dest.writeDouble(this.total_price);
        dest.writeString(this.sender);
        dest.writeLong(this.double_hit);
        dest.writeLong(this.bid);
    }

    /**
     * Used by Jackson, which fills the annotated private fields after constructing.
     */
    public LiveNewRewardMsgBody() {
    }

    protected LiveNewRewardMsgBody(Parcel in) {
        // The item's own class loader lets readParcelable find its nested Creator.
        this.item = in.readParcelable(LiveNewRewardMsgBodyItem.class.getClassLoader());
        this.quantity = in.readLong();
        this.receiver = in.readString();
        this.total_price = in.readDouble();
        this.sender = in.readString();
        this.double_hit = in.readLong();
        this.bid = in.readLong();
    }

    public static final Parcelable.Creator<LiveNewRewardMsgBody> CREATOR = new Parcelable.Creator<LiveNewRewardMsgBody>() {
        @Override
        public LiveNewRewardMsgBody createFromParcel(Parcel source) {
            return new LiveNewRewardMsgBody(source);
        }

        @Override
        public LiveNewRewardMsgBody[] newArray(int size) {
            return new LiveNewRewardMsgBody[size];
        }
    };
}
