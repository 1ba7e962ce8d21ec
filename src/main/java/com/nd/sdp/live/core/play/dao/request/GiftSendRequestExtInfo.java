/*
 * Carries the extra price and signature fields sent with a gift request; Jackson writes them under
 * the snake_case keys given in each @JsonProperty and ignores unknown keys when reading them back.
 */
package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 赠送礼物额外参数类
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSendRequestExtInfo implements Serializable {
    /**
     * price and vip_price are primitive longs, so a value that was never set is sent as 0 rather
     * than left out.
     */
    @JsonProperty("price")
    private long price;
    @JsonProperty("vip_price")
    private long vip_price;
    @JsonProperty("worth_type")
    private String worth_type = "CHANNEL_EMONEY";
    @JsonProperty("worth_amount")
    private long worth_amount;
    @JsonProperty("signature")
    private String signature;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getVip_price() {
        return vip_price;
    }

    public void setVip_price(long vip_price) {
        this.vip_price = vip_price;
    }

    public String getWorth_type() {
        return worth_type;
    }

    public void setWorth_type(String worth_type) {
        this.worth_type = worth_type;
    }

    public long getWorth_amount() {
        return worth_amount;
    }

    public void setWorth_amount(long worth_amount) {
        this.worth_amount = worth_amount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
