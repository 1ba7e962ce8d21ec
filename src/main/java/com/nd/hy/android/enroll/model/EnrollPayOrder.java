package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 报名的支付订单
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollPayOrder {

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("status")
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
