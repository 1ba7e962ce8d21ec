/*
 * Carries the nested value data of a received gift: three long amounts and one string type, mapped
 * from JSON by the annotations. It is reached through LiveGiftReceiveItems.getExt_info().
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveGiftReceiveItemsExtInfo  extends MarsNetEntity {
    /**
     * The long fields keep 0 when their keys are absent, and worth_type stays null.
     */
    @JsonProperty("worth_amount")
    private long worth_amount;
    @JsonProperty("price")
    private long price;
    @JsonProperty("worth_type")
    private String worth_type;
    @JsonProperty("vip_price")
    private long vip_price;

    public long getWorth_amount() {
        return worth_amount;
    }

    public void setWorth_amount(long worth_amount) {
        this.worth_amount = worth_amount;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getWorth_type() {
        return worth_type;
    }

    public void setWorth_type(String worth_type) {
        this.worth_type = worth_type;
    }

    public long getVip_price() {
        return vip_price;
    }

    public void setVip_price(long vip_price) {
        this.vip_price = vip_price;
    }
}
