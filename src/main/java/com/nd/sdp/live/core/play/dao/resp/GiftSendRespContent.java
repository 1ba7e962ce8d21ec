/*
 * Holds the payment result inside a gift-send response: two codes, the payment channel and type,
 * two flags, a quick-pay amount, a message and an order id. Jackson fills it from the "content"
 * object of GiftSendResp, and the same nine fields are copied to and from a Parcel in one fixed
 * order.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * 赠送礼物响应内容
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSendRespContent extends BaseEntity {

    /**
     * status_code and code are both kept as strings, separate from the long status held on
     * GiftSendResp.
     */
    @JsonProperty("status_code")
    private String status_code;

    @JsonProperty("code")
    private String code;

    /**
     * to_open and exempt are primitive booleans, so a missing JSON key leaves them false, just as
     * a missing quick_pay leaves 0.
     */
    @JsonProperty("to_open")
    private boolean to_open;

    @JsonProperty("payment_channel")
    private String payment_channel;

    @JsonProperty("pay_type")
    private String pay_type;

    @JsonProperty("exempt")
    private boolean exempt;

    @JsonProperty("quick_pay")
    private long quick_pay;

    @JsonProperty("message")
    private String message;

    /**
     * 订单ID
     */
    @JsonProperty("order_id")
    private String order_id;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isTo_open() {
        return to_open;
    }

    public void setTo_open(boolean to_open) {
        this.to_open = to_open;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public boolean isExempt() {
        return exempt;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public long getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(long quick_pay) {
        this.quick_pay = quick_pay;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine values, six strings, two bytes and one long, in the order listed; the Parcel
        // constructor below must mirror this sequence exactly.
        dest.writeString(this.status_code);
        dest.writeString(this.code);
        // Each boolean goes into the parcel as one byte, 1 for true and 0 for false.
        dest.writeByte(this.to_open ? (byte) 1 : (byte) 0);
        dest.writeString(this.payment_channel);
        dest.writeString(this.pay_type);
        dest.writeByte(this.exempt ? (byte) 1 : (byte) 0);
        dest.writeLong(this.quick_pay);
        dest.writeString(this.message);
        dest.writeString(this.order_id);
    }

    public GiftSendRespContent() {
    }

    protected GiftSendRespContent(Parcel in) {
        this.status_code = in.readString();
        this.code = in.readString();
        // Any nonzero byte reads as true, so a 1 written above gives true and a 0 gives false.
        this.to_open = in.readByte() != 0;
        this.payment_channel = in.readString();
        this.pay_type = in.readString();
        this.exempt = in.readByte() != 0;
        this.quick_pay = in.readLong();
        this.message = in.readString();
        // order_id comes last on both sides; a new field has to go in at the same position in both
        // methods to keep the reads aligned with the writes.
        this.order_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GiftSendRespContent> CREATOR = new Parcelable.Creator<GiftSendRespContent>() {
        @Override
        public GiftSendRespContent createFromParcel(Parcel source) {
            return new GiftSendRespContent(source);
        }

        @Override
        public GiftSendRespContent[] newArray(int size) {
            return new GiftSendRespContent[size];
        }
    };
}
