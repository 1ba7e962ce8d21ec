package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 报名的支付策略
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollStrategy {

    @JsonProperty("type")
    private int type;

    @JsonProperty("amount")
    private String amount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
