package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 送礼请求：item_id 为 goods_id + "_" + sku_id。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSendRequest implements Serializable {

    @JsonProperty("double_hit")
    private int double_hit;

    @JsonProperty("item_id")
    private String item_id;

    @JsonProperty("quantity")
    private int quantity;

    @JsonProperty("ext_info")
    private GiftSendRequestExtInfo ext_info;

    public GiftSendRequest() {
    }

    public int getDouble_hit() {
        return double_hit;
    }

    public void setDouble_hit(int double_hit) {
        this.double_hit = double_hit;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public GiftSendRequestExtInfo getExt_info() {
        return ext_info;
    }

    public void setExt_info(GiftSendRequestExtInfo ext_info) {
        this.ext_info = ext_info;
    }
}
